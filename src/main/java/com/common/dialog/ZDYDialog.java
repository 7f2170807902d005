/*
 * Builds a dialog from the dialog_zdy layout: the constructor fills in the title, the text and
 * both button labels, and attaches each caller's listener directly to its button.
 */
package com.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ixririo.tpian.R;

/**
 * A dialog with a title, a text and two buttons, each with its own listener.
 */
public class ZDYDialog extends Dialog {

    public ZDYDialog(Activity activity, String title, String text, String leftText, View.OnClickListener leftListener,
                     String rightText, View.OnClickListener rightListener) {
        super(activity);
        // This must come before setContentView, because Android accepts window features only
        // before content is added; it removes the platform title bar so the layout's own title
        // shows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_zdy);
        ((TextView) findViewById(R.id.dialog_title)).setText(title);
        ((TextView) findViewById(R.id.dialog_text)).setText(text);
        TextView left = (TextView) findViewById(R.id.btn_left);
        left.setText(leftText);
        // The listener is attached exactly as given and does not dismiss the dialog, so callers
        // such as MyOrderOneActivity dismiss it themselves.
        left.setOnClickListener(leftListener);
        TextView right = (TextView) findViewById(R.id.btn_right);
        right.setText(rightText);
        right.setOnClickListener(rightListener);
    }
}
