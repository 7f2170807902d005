/*
 * Loading and error callbacks that a presenter may invoke on its screen.
 */
package com.common.mvpbase;

/**
 * What every screen of the MVP layer offers its presenter.
 */
public interface BaseView {
    void showProgress();

    void hideProgress();

    void errorMsg(String msg);
}
