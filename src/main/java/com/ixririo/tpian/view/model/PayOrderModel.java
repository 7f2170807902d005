/*
 * Sends the three payment-info requests. Each method puts token, order id and pay method into a
 * map, wraps the caller's listener in a ProgressSubscriber built with the stored context, pairs
 * both in a SubjectPost and hands it to the HttpManager singleton. The methods differ only in
 * which HttpManager call they make: getPayForm, getPPayForm or getXPayForm.
 */
package com.ixririo.tpian.view.model;

import android.content.Context;

import com.ixririo.tpian.http.HttpManager;
import com.ixririo.tpian.view.contract.PayOrderContract;
import com.common.net.entity.SubjectPost;
import com.common.net.listener.HttpOnNextListener;
import com.common.net.subscribers.ProgressSubscriber;
import com.common.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class PayOrderModel implements PayOrderContract.PayOrderMdl {
    /**
     * Held for the lifetime of the model and passed to every ProgressSubscriber it creates.
     */
    private Context context;


    public PayOrderModel(Context context) {
        this.context = context;
    }

    @Override
    public void getOrderPayInfo(String token, String orderID, String payMethod, HttpOnNextListener listener) {
        Map<String, Object> map = new HashMap<>();
        // token, order_id and pay_method are the request field names, and all three methods send
        // the same three keys.
        map.put("token", token);
        map.put("order_id", orderID);
        map.put("pay_method", payMethod);
        // the token is left out of the log
        LogUtil.d("PayOrderModel", "order_id=" + orderID + ", pay_method=" + payMethod);
        // The caller's listener is reached only through this subscriber; the boolean arguments and
        // message are identical in all three methods.
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, context, true, false, "获取支付信息");
        SubjectPost subjectPost = new SubjectPost(subscriber, map);
        HttpManager.getInstance().getPayForm(subjectPost);
    }

    @Override
    public void getPOrderPayInfo(String token, String orderID, String payMethod, HttpOnNextListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("order_id", orderID);
        map.put("pay_method", payMethod);
        LogUtil.d("PayOrderModel", "order_id=" + orderID + ", pay_method=" + payMethod);
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, context, true, false, "获取支付信息");
        SubjectPost subjectPost = new SubjectPost(subscriber, map);
        HttpManager.getInstance().getPPayForm(subjectPost);
    }

    @Override
    public void getXOrderPayInfo(String token, String orderID, String payMethod, HttpOnNextListener listener) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", token);
        map.put("order_id", orderID);
        map.put("pay_method", payMethod);
        LogUtil.d("PayOrderModel", "order_id=" + orderID + ", pay_method=" + payMethod);
        ProgressSubscriber subscriber = new ProgressSubscriber(listener, context, true, false, "获取支付信息");
        SubjectPost subjectPost = new SubjectPost(subscriber, map);
        HttpManager.getInstance().getXPayForm(subjectPost);
    }
}
