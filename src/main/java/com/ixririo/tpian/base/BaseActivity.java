/*
 * Base activity for every screen. onCreate sets the layout, wires an optional back button, binds
 * views and loads the saved token. It then prepares a non-cancelable loading dialog and lets the
 * subclass create its presenter before initializing its views and data. onDestroy dismisses the
 * dialog and releases the bindings.
 */
package com.ixririo.tpian.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.util.SPUtils;
import com.common.util.ToastUtil;
import com.ixririo.tpian.R;

/**
 * Base of the screens: shows getLayout, binds it with ButterKnife, closes on the title bar's back,
 * reads the stored token, then calls createPresenter and initEventAndData.
 */
public abstract class BaseActivity extends FragmentActivity {
    protected String token;
    protected ProgressDialog loadingDialog;
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be in place before the back-button lookup and ButterKnife.bind, since
        // both search it.
        setContentView(getLayout());
        View back = findViewById(R.id.txt_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        unbinder = ButterKnife.bind(this);
        // The token is read once per creation, so a token saved later by the login screen reaches
        // only screens created afterwards; it is empty when none is stored.
        token = SPUtils.get(this, "token", "").toString();
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage("加载中...");
        loadingDialog.setCancelable(false);
        // createPresenter runs first, so initEventAndData can already use the presenter.
        createPresenter();
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        loadingDialog.dismiss();
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * BaseView's three, for the screens that are a presenter's view.
     */
    public void showProgress() {
        loadingDialog.show();
    }

    public void hideProgress() {
        loadingDialog.dismiss();
    }

    public void errorMsg(String msg) {
        ToastUtil.getInstance().showErrorMsg(msg);
    }

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    protected abstract void createPresenter();
}
