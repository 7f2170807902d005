/*
 * Turns payment requests from the view into model calls and routes each reply back to the view.
 * Each public method passes its arguments straight to the matching model method with its own
 * listener, and the three listeners are identical: onStart and onComplete do nothing, onNext picks
 * a payment path from the reply text, and onFail shows the failure text. The view is reached
 * through the inherited mView, and the model is built once in the constructor from the supplied
 * context.
 */
package com.ixririo.tpian.view.presenter;

import android.content.Context;

import com.ixririo.tpian.view.contract.PayOrderContract;
import com.ixririo.tpian.view.model.PayOrderModel;
import com.common.mvpbase.BasePresenter;
import com.common.net.listener.HttpOnNextListener;
import com.common.net.util.JSONUtils;
import com.common.util.LogUtil;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that hands payment requests to the model and sends each reply to payAlipayInfo or
 * payWxInfo, or to showErrorMsg when it is not JSON text.
 */
public class PayOrderPresenter extends BasePresenter<PayOrderContract.PayOrderView>implements PayOrderContract.PayOrderPtr {
    /**
     * One model per presenter, built with the context given to the constructor.
     */
    private PayOrderModel model;

    public PayOrderPresenter(PayOrderContract.PayOrderView mView, Context context) {
        super(mView);
        this.model = new PayOrderModel(context);
    }

    @Override
    public void getOrderPayInfo(String token, String orderID, String payType) {
        // payType is passed on as the model's payMethod.
        model.getOrderPayInfo(token, orderID, payType, new HttpOnNextListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Object t) {
                LogUtil.d("PayOrderPresenter", t.toString());
                // The test looks at the whole reply text, so "alipay" appearing in any key or
                // value selects this branch. For example,
                // {"pay_method":"alipay","pay_parameters":"a=1&b=2"} sends the string a=1&b=2 to
                // payAlipayInfo.
                if (t.toString().contains("alipay")) {
                    // This branch reads pay_parameters as a string through a Gson JsonObject,
                    // while the other branch parses the same text with org.json.
                    JsonObject data = JSONUtils.getAsJsonObject(t);
                    mView.payAlipayInfo(data.get("pay_parameters").getAsString());
                } else {
                    try {
                        // Any reply without "alipay" is parsed whole and passed on as a
                        // JSONObject; text that is not a JSON object ends in the catch below.
                        mView.payWxInfo(new JSONObject(t.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mView.showErrorMsg(e.toString());
                    }
                }
            }

            @Override
            public void onFail(Object message) {
                // Request failures reach the same showErrorMsg as parse errors, as
                // message.toString().
                mView.showErrorMsg(message.toString());
            }
        });
    }

    @Override
    public void getPOrderPayInfo(String token, String orderID, String payType) {
        // Same listener logic as getOrderPayInfo, with only the model call differing, so changes
        // to reply handling must be made in all three copies.
        model.getPOrderPayInfo(token, orderID, payType, new HttpOnNextListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Object t) {
                LogUtil.d("PayOrderPresenter", t.toString());
                if (t.toString().contains("alipay")) {
                    JsonObject data = JSONUtils.getAsJsonObject(t);
                    mView.payAlipayInfo(data.get("pay_parameters").getAsString());
                } else {
                    try {
                        mView.payWxInfo(new JSONObject(t.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mView.showErrorMsg(e.toString());
                    }
                }
            }

            @Override
            public void onFail(Object message) {
                mView.showErrorMsg(message.toString());
            }
        });
    }

    @Override
    public void getXOrderPayInfo(String token, String orderID, String payType) {
        // Third copy of the listener: it calls getXOrderPayInfo on the model but handles replies
        // exactly as the other two do.
        model.getXOrderPayInfo(token, orderID, payType, new HttpOnNextListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onNext(Object t) {
                LogUtil.d("PayOrderPresenter", t.toString());
                if (t.toString().contains("alipay")) {
                    JsonObject data = JSONUtils.getAsJsonObject(t);
                    mView.payAlipayInfo(data.get("pay_parameters").getAsString());
                } else {
                    try {
                        mView.payWxInfo(new JSONObject(t.toString()));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        mView.showErrorMsg(e.toString());
                    }
                }
            }

            @Override
            public void onFail(Object message) {
                mView.showErrorMsg(message.toString());
            }
        });
    }
}
