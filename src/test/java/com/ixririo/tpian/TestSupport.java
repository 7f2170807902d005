package com.ixririo.tpian;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.util.SPUtils;
import com.ixririo.tpian.view.ui.LoginNewActivity;
import com.ixririo.tpian.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.ixririo.tpian.http.HttpManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: the server stand-in on 127.0.0.1, waiting for replies on the main looper,
 * clicks, and WeChat's answer Intents.
 */
public class TestSupport {
    private static StubServer server;

    /** Starts the stand-in once and points the app's server setting at it. */
    public static Application useServer() throws IOException {
        if (server == null) {
            server = new StubServer(0);
        }
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.put(app, HttpManager.KEY_BASE_URL, server.url());
        return app;
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (long end = System.currentTimeMillis() + 20000; !done.call(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static void waitForToast(final String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** ButterKnife ignores a click until the main looper has run once after the last one. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Every text that a view shows, in order. */
    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView && view.isShown()) {
            all.append(((TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /** The Intent that WeChat sends back to the app's entry activity with resp. */
    public static Intent weChatAnswer(Class<? extends Activity> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp", appPackage = "com.tencent.mm";
        int sdkVersion = 0x27000d00;
        return new Intent(RuntimeEnvironment.getApplication(), entry).putExtras(bundle)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", sdkVersion)
                .putExtra("_mmessage_appPackage", appPackage)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, sdkVersion, appPackage));
    }

    /** WeChat answers the login with resp; the login screen resumes and trades its code. */
    public static ActivityController<LoginNewActivity> weChatLogin(int errCode, String code) {
        ActivityController<LoginNewActivity> login = Robolectric.buildActivity(LoginNewActivity.class).setup();
        click(login.get(), R.id.btn_login);
        login.pause();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.transaction = "login";
        Robolectric.buildActivity(WXEntryActivity.class, TestSupport.weChatAnswer(WXEntryActivity.class, resp)).setup();
        return login.resume();
    }

    /** Logs in through WeChat and answers the stored token. */
    public static String logIn(String code) throws Exception {
        final LoginNewActivity login = weChatLogin(BaseResp.ErrCode.ERR_OK, code).get();
        waitFor(login::isFinishing);
        return SPUtils.get(login, "token", "").toString();
    }


    /** A landscape picture that the test makes, larger than 2000 px on one side. */
    public static File picture(File file) throws Exception {
        ImageIO.write(new BufferedImage(3000, 2000, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Picks such a picture through the half-body screen's gallery, which uploads it. */
    public static void pickPicture(Activity demo) throws Exception {
        click(demo, R.id.sel_pic);
        shadowOf(demo).receiveResult(shadowOf(demo).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture(File.createTempFile("pick", ".png")))));
    }
}
