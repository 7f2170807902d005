package com.ixririo.tpian;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.common.util.SPUtils;
import com.ixririo.tpian.util.SelectPicUtil;
import com.ixririo.tpian.view.ui.BanShenDemoActivity;
import com.ixririo.tpian.view.ui.BanShenZhenJianZhaoActivity;
import com.ixririo.tpian.view.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static com.ixririo.tpian.TestSupport.click;
import static com.ixririo.tpian.TestSupport.picture;
import static com.ixririo.tpian.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12: a picture picked or taken, scaled, uploaded to koutu, and the result screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HalfBodyTest {
    private Activity demo;

    @Before
    public void openFromHomePage() throws Exception {
        TestSupport.useServer();
        TestSupport.logIn("code-of-cat");
        Activity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.txt_banshen);
        demo = Robolectric.buildActivity(BanShenDemoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Picks or shoots through the screen's control id and answers the result screen's Intent. */
    private Intent upload(int control, Intent answer) throws Exception {
        final ShadowActivity shadow = shadowOf(demo);
        click(demo, control);
        shadow.receiveResult(shadow.getNextStartedActivity(), Activity.RESULT_OK, answer);
        waitFor(() -> shadow.peekNextStartedActivity() != null);
        return shadow.getNextStartedActivity();
    }

    @Test
    public void galleryPictureEndsOnResultScreen() throws Exception {
        Intent result = upload(R.id.sel_pic, new Intent().setData(Uri.fromFile(picture(File.createTempFile("pick", ".png")))));
        assertEquals(BanShenZhenJianZhaoActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getStringExtra("path").matches("http://127.0.0.1:\\d+/upload/\\d+.png"));
        assertTrue(result.getBooleanExtra("isxuanzhuan", false));
        Activity shown = Robolectric.buildActivity(BanShenZhenJianZhaoActivity.class, result).setup().get();
        assertEquals(90f, shown.findViewById(R.id.img_photo).getRotation(), 0f);
    }

    @Test
    public void cameraPictureIsReadThroughTempUri() throws Exception {
        click(demo, R.id.txt_set);
        Intent camera = shadowOf(demo).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        assertEquals(SelectPicUtil.tempUri, camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        picture(new File(demo.getFilesDir(), "camera.jpg"));
        Intent result = upload(R.id.txt_set, null);
        assertTrue(result.getBooleanExtra("isxuanzhuan", false));
    }

    @Test
    public void refusedUploadToastsServersMessage() throws Exception {
        SPUtils.put(demo, "token", "unknown-token");
        demo = Robolectric.setupActivity(BanShenDemoActivity.class);
        TestSupport.pickPicture(demo);
        TestSupport.waitForToast("登录已失效");
    }

    @Test
    public void unreadableOrUnsavablePictureToastsInsteadOfUploading() throws Exception {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        click(demo, R.id.sel_pic);
        shadowOf(demo).receiveResult(shadowOf(demo).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(File.createTempFile("not-a-picture", ".png"))));
        TestSupport.waitForToast("图片读取失败");
        ShadowEnvironment.setExternalStorageDirectory(File.createTempFile("not-a-folder", "").toPath());
        TestSupport.pickPicture(demo);
        TestSupport.waitForToast("图片保存失败");
        assertEquals(null, shadowOf(demo).getNextStartedActivity());
    }
}
