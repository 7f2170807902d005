/*
 * Singleton client for the server's form API. Each public method names a controller and an action
 * and passes its SubjectPost to post. post stringifies the parameters, sends them with one shared
 * AsyncHttpClient to the address stored in preferences, and turns the HTTP callbacks into
 * ProgressSubscriber calls.
 */
package com.ixririo.tpian.http;

import android.content.Context;

import com.common.net.entity.SubjectPost;
import com.common.net.subscribers.ProgressSubscriber;
import com.common.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Map;

/**
 * Posts each request's form to the server's app.php?c=...&a=... endpoint. A reply is
 * {"code":0,"msg":"...","data":{...}}: code 0 hands data to onNext, any other code its msg to onFail.
 */
public class HttpManager {
    /**
     * The preference that holds the server's base address.
     */
    public static final String KEY_BASE_URL = "base_url";
    /**
     * Used when no base address has been stored; it ends with a slash because post appends the
     * query path directly.
     */
    public static final String DEFAULT_BASE_URL = "https://cutout.example/";
    private static final HttpManager INSTANCE = new HttpManager();
    private final AsyncHttpClient client = new AsyncHttpClient();

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public static String getBaseUrl(Context context) {
        // The preference is read on every request, so a changed address applies to the next call.
        return SPUtils.get(context, KEY_BASE_URL, DEFAULT_BASE_URL).toString();
    }

    public void getArticleList(SubjectPost post) {
        post("Article", "list", post);
    }

    public void getArticleMsg(SubjectPost post) {
        post("Article", "msg", post);
    }

    /**
     * Trades WeChat's auth code for the user's token and profile.
     */
    public void wxLogin(SubjectPost post) {
        post("User", "wxLogin", post);
    }

    public void delAccount(SubjectPost post) {
        post("User", "delAccount", post);
    }

    public void getOrderList(SubjectPost post) {
        post("Order", "list", post);
    }

    public void getPayForm(SubjectPost post) {
        post("Pay", "payForm", post);
    }

    public void getPPayForm(SubjectPost post) {
        post("Pay", "pPayForm", post);
    }

    public void getXPayForm(SubjectPost post) {
        post("Pay", "xPayForm", post);
    }

    private void post(String c, String a, SubjectPost post) {
        final ProgressSubscriber subscriber = post.getSubscriber();
        RequestParams params = new RequestParams();
        for (Map.Entry<String, Object> entry : post.getParams().entrySet()) {
            // Every value is sent as its String.valueOf text, so numbers go as digits and a null
            // value goes as the text null.
            params.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        // For example, Order and list give the base address followed by app.php?c=Order&a=list.
        String url = getBaseUrl(subscriber.getContext()) + "app.php?c=" + c + "&a=" + a;
        client.post(url, params, new TextHttpResponseHandler() {
            @Override
            public void onStart() {
                subscriber.onStart();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                JsonObject reply;
                try {
                    // A body that is not a JSON object goes to onFail with its raw text instead of
                    // breaking the callback.
                    reply = JsonParser.parseString(responseString).getAsJsonObject();
                } catch (RuntimeException e) {
                    subscriber.onFail("bad reply: " + responseString);
                    return;
                }
                // Only code 0 counts as success. data is handed on as a JsonElement, which
                // JSONUtils accepts directly.
                if (reply.get("code").getAsInt() == 0) {
                    subscriber.onNext(reply.get("data"));
                } else {
                    subscriber.onFail(reply.get("msg").getAsString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The response body is preferred as the reason; without one, the exception's text
                // is used.
                subscriber.onFail(responseString != null ? responseString : String.valueOf(throwable));
            }

            @Override
            public void onFinish() {
                // onFinish follows both success and failure, so onComplete, and with it the dialog
                // dismissal, runs after either.
                subscriber.onComplete();
            }
        });
    }
}
