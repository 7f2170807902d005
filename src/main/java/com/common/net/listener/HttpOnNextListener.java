/*
 * Callbacks for one HTTP request, which ProgressSubscriber invokes in order.
 */
package com.common.net.listener;

/**
 * Receives one request's course: onStart, then onNext with the reply's data or onFail with the
 * reason, then onComplete.
 */
public interface HttpOnNextListener {
    void onStart();

    void onNext(Object t);

    void onFail(Object message);

    void onComplete();
}
