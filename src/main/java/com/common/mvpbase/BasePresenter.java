/*
 * Keeps the view given at construction so subclasses can call back through it.
 */
package com.common.mvpbase;

/**
 * Base of the presenters: holds the view that the replies are handed to.
 */
public class BasePresenter<V> {
    protected V mView;

    public BasePresenter(V mView) {
        this.mView = mView;
    }
}
