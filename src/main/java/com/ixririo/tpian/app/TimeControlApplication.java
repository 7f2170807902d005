/*
 * Application start-up: gives ToastUtil the application context, then creates and registers the
 * WeChat API object that the login and payment screens fetch through getIwxapi.
 */
package com.ixririo.tpian.app;

import android.app.Application;

import com.common.util.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class TimeControlApplication extends Application {
    /**
     * The app's id at WeChat, which the login and the payment go through.
     */
    public static final String WX_APP_ID = "wx5f3c2e1d0a9b8c7d";
    private static IWXAPI iwxapi;

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.init(this);
        // The third argument asks the SDK to check the app's signature.
        iwxapi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        iwxapi.registerApp(WX_APP_ID);
    }

    public static IWXAPI getIwxapi() {
        return iwxapi;
    }
}
