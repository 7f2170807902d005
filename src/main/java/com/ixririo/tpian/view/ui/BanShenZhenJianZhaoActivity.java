/*
 * Displays one photo from the path extra with Glide under a fixed title. It rotates the image view
 * a quarter turn when the isxuanzhuan flag is true, and has no presenter.
 */
package com.ixririo.tpian.view.ui;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixririo.tpian.R;
import com.ixririo.tpian.base.BaseActivity;

/**
 * Shows the half-body photo at "path", turned upright when "isxuanzhuan" says it was wider than high.
 */
public class BanShenZhenJianZhaoActivity extends BaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.activity_zhenjian;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.txt_title)).setText("半身照");
        ImageView photo = (ImageView) findViewById(R.id.img_photo);
        if (getIntent().getBooleanExtra("isxuanzhuan", false)) {
            // Rotates the view, not the bitmap, by 90 degrees clockwise.
            photo.setRotation(90);
        }
        Glide.with(this).load(getIntent().getStringExtra("path")).into(photo);
    }

    @Override
    protected void createPresenter() {

    }
}
