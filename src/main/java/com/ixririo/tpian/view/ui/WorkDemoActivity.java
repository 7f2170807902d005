package com.ixririo.tpian.view.ui;

import android.widget.TextView;

import com.ixririo.tpian.R;
import com.ixririo.tpian.base.BaseActivity;

/**
 * The work-photo demo page.
 */
public class WorkDemoActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_text;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.txt_title)).setText("工作照");
        ((TextView) findViewById(R.id.txt_content)).setText("上传一张正面照片，生成工作照。");
    }

    @Override
    protected void createPresenter() {

    }
}
