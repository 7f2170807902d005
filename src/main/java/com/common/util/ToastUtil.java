/*
 * Holds the application context in one static instance so any code can show a short toast. init
 * must run before showErrorMsg; TimeControlApplication calls it in onCreate.
 */
package com.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts on the application's context, which the application hands in through init.
 */
public class ToastUtil {
    private static final ToastUtil INSTANCE = new ToastUtil();
    private Context context;

    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static ToastUtil getInstance() {
        return INSTANCE;
    }

    public void showErrorMsg(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
