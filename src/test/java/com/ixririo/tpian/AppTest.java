package com.ixririo.tpian;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.common.util.SPUtils;
import com.ixririo.tpian.fragment.ui.IndexFragment;
import com.ixririo.tpian.view.ui.BanShenDemoActivity;
import com.ixririo.tpian.view.ui.LoginNewActivity;
import com.ixririo.tpian.view.ui.MainActivity;
import com.ixririo.tpian.view.ui.MoreAcitivity;
import com.ixririo.tpian.view.ui.WorkDemoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static com.ixririo.tpian.TestSupport.click;
import static com.ixririo.tpian.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1, 2, 3, 5 and 13: the launcher, the home page's tools, a picked picture, the account page.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private Activity main;

    @Before
    public void start() throws Exception {
        TestSupport.useServer();
    }

    private ShadowActivity launch(boolean loggedIn) {
        if (loggedIn) {
            SPUtils.put(RuntimeEnvironment.getApplication(), "token", "t1");
        }
        main = Robolectric.setupActivity(MainActivity.class);
        return shadowOf(main);
    }

    /** Also the README's start: prints what the first screen shows. */
    @Test
    public void launcherShowsHomeThenAccountTab() {
        launch(false);
        String home = TestSupport.texts(main.getWindow().getDecorView());
        System.out.println("First screen:\n" + home);
        assertTrue(home.contains("半身照") && !home.contains("退出登录"));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        click(main, R.id.tab_mine);
        assertTrue(TestSupport.texts(main.getWindow().getDecorView()).contains("图片订单"));
    }

    @Test
    public void homeToolsGateOnLoginAndOpenTheirScreens() {
        ShadowActivity shadow = launch(false);
        click(main, R.id.txt_cut);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginNewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.txt_tpys);
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivity().getAction());
        assertEquals(12, IndexFragment.current);
        click(main, R.id.txt_more);
        assertEquals(MoreAcitivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.txt_koutu);
        assertEquals(null, shadow.getNextStartedActivity());

        shadow = launch(true);
        click(main, R.id.txt_color);
        assertEquals(Intent.ACTION_GET_CONTENT, shadow.getNextStartedActivity().getAction());
        assertEquals(6, IndexFragment.current);
        click(main, R.id.txt_work);
        assertEquals(WorkDemoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        click(main, R.id.txt_banshen);
        assertEquals(BanShenDemoActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedPictureToastsItsPath() {
        ShadowActivity shadow = launch(true);
        click(main, R.id.txt_gszh);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("file:///sdcard/DCIM/a.jpg")));
        assertEquals("/sdcard/DCIM/a.jpg", ShadowToast.getTextOfLatestToast());
        assertEquals("/x/b.png", IndexFragment.getRealFilePath(main, Uri.parse("/x/b.png")));
    }

    @Test
    public void accountPageShowsProfileAndLogsOut() {
        SPUtils.put(RuntimeEnvironment.getApplication(), "nickname", "小明");
        ShadowActivity shadow = launch(true);
        click(main, R.id.tab_mine);
        assertEquals("小明", text(main, R.id.txt_name));
        click(main, R.id.btn_exit);
        assertEquals("", SPUtils.get(main, "token", "x"));
        assertEquals(LoginNewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, main.findViewById(R.id.btn_del).getVisibility());
    }

    @Test
    public void workDemoAndMoreOpenWithTitleAndBack() {
        Activity work = Robolectric.setupActivity(WorkDemoActivity.class);
        assertEquals("工作照", text(work, R.id.txt_title));
        click(work, R.id.txt_back);
        assertTrue(work.isFinishing());
        assertEquals("更多", text(Robolectric.setupActivity(MoreAcitivity.class), R.id.txt_title));
    }
}
