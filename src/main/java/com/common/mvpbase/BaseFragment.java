/*
 * Base fragment for the MVP pages. onCreateView records the host activity as mContext, calls
 * initPresenter and then initView to build the page's view, and onActivityCreated later runs
 * lazyload once the host is ready. Subclasses also answer onKeyDown for the keys the host
 * forwards.
 */
package com.common.mvpbase;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the pages: mContext is the hosting activity, view is what initView inflated. The host
 * hands its key presses on through onKeyDown.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    protected View view;
    protected Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        // The presenter is created before initView, so the view setup can already use it.
        initPresenter();
        return initView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        lazyload();
    }

    public abstract View initView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    public abstract void initPresenter();

    protected abstract void lazyload();

    /**
     * Return true when the page consumed the key; false lets the host's own handling run.
     */
    public abstract boolean onKeyDown(int keyCode, KeyEvent event);
}
