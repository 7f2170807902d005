package com.ixririo.tpian;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;

import com.common.util.SPUtils;
import com.ixririo.tpian.view.ui.LoginNewActivity;
import com.ixririo.tpian.view.ui.MainActivity;
import com.ixririo.tpian.view.presenter.QuestionPresenter;
import com.ixririo.tpian.view.ui.QuestionActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.ixririo.tpian.TestSupport.click;
import static com.ixririo.tpian.TestSupport.logIn;
import static com.ixririo.tpian.TestSupport.weChatLogin;
import static com.ixririo.tpian.TestSupport.text;
import static com.ixririo.tpian.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 4, 6, 7 and 8 against the server stand-in: WeChat login, deleting the account, the
 * customer-service text and the help articles.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    private Application app;

    @Before
    public void start() throws Exception {
        app = TestSupport.useServer();
    }

    @Test
    public void weChatLoginStoresTokenAndProfile() throws Exception {
        String token = logIn("code-of-ann");
        assertTrue(token.length() > 10);
        assertTrue(SPUtils.get(app, "nickname", "").toString().startsWith("微信用户"));
        assertEquals("wx", SPUtils.get(app, "login_type", ""));
        assertEquals(token, logIn("code-of-ann"));
    }

    @Test
    public void cancelledWeChatLoginStaysOnLoginScreen() {
        LoginNewActivity login = weChatLogin(BaseResp.ErrCode.ERR_USER_CANCEL, null).get();
        assertEquals("已取消登录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtils.get(app, "wx_code", "x"));
        assertTrue(!login.isFinishing());
    }

    private Activity deleteAccount() {
        Activity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.tab_mine);
        click(main, R.id.btn_del);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        return main;
    }

    @Test
    public void deleteAccountClearsTheKeysOrToastsTheFailure() throws Exception {
        logIn("code-of-bob");
        final Activity main = deleteAccount();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        for (String key : new String[]{"openId", "nickname", "av", "login_type", "user_id", "token"}) {
            assertEquals(key, "", SPUtils.get(app, key, "x"));
        }
        assertEquals(LoginNewActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        SPUtils.put(app, "token", "unknown-token");
        deleteAccount();
        TestSupport.waitForToast("登录已失效");
    }

    @Test
    public void customerServiceTextIsArticleFourWithoutParagraphTags() throws Exception {
        final Activity main = Robolectric.setupActivity(MainActivity.class);
        waitFor(() -> !text(main, R.id.kf).isEmpty());
        assertEquals("客服微信：tpian_kf工作日 9:00-18:00", text(main, R.id.kf));
    }

    @Test
    public void helpArticlesListAndDetail() throws Exception {
        final QuestionActivity questions = Robolectric.setupActivity(QuestionActivity.class);
        final ListView list = questions.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("为什么要登录？", list.getAdapter().getItem(1).toString());
        shadowOf(list).performItemClick(1);
        waitFor(() -> text(questions, R.id.txt_content).startsWith("为什么要登录？"));

        new QuestionPresenter(questions, questions).getDetail("99");
        TestSupport.waitForToast("文章不存在");
    }
}
