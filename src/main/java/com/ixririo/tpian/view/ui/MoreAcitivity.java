/*
 * Static screen that sets a fixed title and a fixed coming-soon text on the shared text layout; it
 * has no presenter.
 */
package com.ixririo.tpian.view.ui;

import android.widget.TextView;

import com.ixririo.tpian.R;
import com.ixririo.tpian.base.BaseActivity;

/**
 * The "more tools" page.
 */
public class MoreAcitivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_text;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.txt_title)).setText("更多");
        ((TextView) findViewById(R.id.txt_content)).setText("更多功能，敬请期待。");
    }

    @Override
    protected void createPresenter() {

    }
}
