/*
 * Relays one request's callbacks from HttpManager to an HttpOnNextListener. When showProgress is
 * set, it also shows an indeterminate progress dialog between onStart and onComplete. The context
 * also lets HttpManager read the server address.
 */
package com.common.net.subscribers;

import android.app.ProgressDialog;
import android.content.Context;

import com.common.net.listener.HttpOnNextListener;

/**
 * Hands a request's course to its listener, with a progress dialog of msg while it runs when
 * showProgress says so.
 */
public class ProgressSubscriber {
    private HttpOnNextListener listener;
    private Context context;
    private boolean showProgress;
    private boolean cancelable;
    private String msg;
    private ProgressDialog dialog;

    public ProgressSubscriber(HttpOnNextListener listener, Context context, boolean showProgress, boolean cancelable, String msg) {
        this.listener = listener;
        this.context = context;
        this.showProgress = showProgress;
        this.cancelable = cancelable;
        this.msg = msg;
    }

    public Context getContext() {
        return context;
    }

    public void onStart() {
        if (showProgress) {
            // The dialog is shown before the listener's onStart. The context must be able to host
            // a window, which means an activity rather than the application context.
            dialog = ProgressDialog.show(context, null, msg, true, cancelable);
        }
        listener.onStart();
    }

    public void onNext(Object t) {
        listener.onNext(t);
    }

    public void onFail(Object message) {
        listener.onFail(message);
    }

    public void onComplete() {
        if (dialog != null) {
            // The field is cleared after dismissing, so a repeated onComplete skips it; when
            // showProgress was false the dialog stays null throughout.
            dialog.dismiss();
            dialog = null;
        }
        listener.onComplete();
    }
}
