/*
 * WeChat login screen. Tapping the button clears any stored wx_code and sends a WeChat auth
 * request. When the screen resumes, it reads wx_code, clears it, and either reports a cancel or
 * posts the code to the server's wxLogin action. On success the returned profile fields and
 * login_type are saved to preferences and the screen closes.
 */
package com.ixririo.tpian.view.ui;

import android.view.View;
import android.widget.TextView;

import com.common.net.entity.SubjectPost;
import com.common.net.listener.HttpOnNextListener;
import com.common.net.subscribers.ProgressSubscriber;
import com.common.net.util.JSONUtils;
import com.common.util.SPUtils;
import com.common.util.ToastUtil;
import com.google.gson.JsonObject;
import com.ixririo.tpian.R;
import com.ixririo.tpian.app.TimeControlApplication;
import com.ixririo.tpian.base.BaseActivity;
import com.ixririo.tpian.http.HttpManager;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.HashMap;
import java.util.Map;

/**
 * Login with WeChat: asks WeChat for an auth code, which WXEntryActivity stores as "wx_code"
 * ("cancle" when cancelled). On resume the code is traded with the server for the token and profile.
 */
public class LoginNewActivity extends BaseActivity {
    /**
     * Each key is read from the reply's data object and saved under the same preference name.
     */
    private static final String[] PROFILE_KEYS = {"openId", "nickname", "av", "user_id", "token"};

    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.txt_title)).setText("登录");
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is cleared first, so a code left from an earlier attempt is not sent
                // when this screen resumes.
                SPUtils.put(LoginNewActivity.this, "wx_code", "");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.transaction = "login";
                TimeControlApplication.getIwxapi().sendReq(req);
            }
        });
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        String code = SPUtils.get(this, "wx_code", "").toString();
        // Empty means there is no answer yet, as on the first resume or when no request was sent.
        if ("".equals(code)) {
            return;
        }
        // The code is cleared before the request, so a later resume cannot send the same code
        // twice.
        SPUtils.put(this, "wx_code", "");
        if ("cancle".equals(code)) {
            ToastUtil.getInstance().showErrorMsg("已取消登录");
            return;
        }
        Map<String, Object> parms = new HashMap<>();
        parms.put("code", code);
        SubjectPost post = new SubjectPost(new ProgressSubscriber(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                JsonObject user = JSONUtils.getAsJsonObject(o);
                for (String key : PROFILE_KEYS) {
                    // Values are stored as strings, so user_id must later be read with a String
                    // default.
                    SPUtils.put(LoginNewActivity.this, key, user.get(key).getAsString());
                }
                SPUtils.put(LoginNewActivity.this, "login_type", "wx");
                finish();
            }

            @Override
            public void onFail(Object o) {
                ToastUtil.getInstance().showErrorMsg("" + o);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {

            }
        }, this, true, false, "登录中..."), parms);
        HttpManager.getInstance().wxLogin(post);
    }
}
