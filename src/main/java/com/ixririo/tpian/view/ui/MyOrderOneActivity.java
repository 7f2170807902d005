/*
 * Order list for one type. initEventAndData posts the token and the type extra to the order list
 * action, fills orders and a parallel list of text rows from the reply, and shows the rows in a
 * ListView. Tapping an unpaid row opens a dialog to choose WeChat or Alipay and asks the presenter
 * for that order's pay parameters; payWxInfo or payAlipayInfo then hands them to the matching SDK.
 */
package com.ixririo.tpian.view.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.common.dialog.ZDYDialog;
import com.common.net.entity.SubjectPost;
import com.common.net.listener.HttpOnNextListener;
import com.common.net.subscribers.ProgressSubscriber;
import com.common.net.util.JSONUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixririo.tpian.R;
import com.ixririo.tpian.app.TimeControlApplication;
import com.ixririo.tpian.base.BaseActivity;
import com.ixririo.tpian.http.HttpManager;
import com.ixririo.tpian.view.contract.PayOrderContract;
import com.ixririo.tpian.view.presenter.PayOrderPresenter;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's orders of one type ("title" and "type" extras). A tap on an unpaid order asks how to
 * pay and fetches that order's pay parameters for WeChat or Alipay.
 */
public class MyOrderOneActivity extends BaseActivity implements PayOrderContract.PayOrderView {
    private PayOrderPresenter presenter;
    /**
     * Kept in the same order as the adapter's rows, so a tapped position indexes the matching
     * order.
     */
    private final List<JsonObject> orders = new ArrayList<>();
    private ListView list;
    /**
     * Held in a field so the button listeners, which are created before the dialog exists, can
     * dismiss it.
     */
    private ZDYDialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void createPresenter() {
        // BaseActivity calls this before initEventAndData, so the presenter exists before any row
        // can be tapped.
        presenter = new PayOrderPresenter(this, this);
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
        list = (ListView) findViewById(R.id.list);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JsonObject order = orders.get(position);
                // is_pay 0 means unpaid; tapping a paid order does nothing.
                if (order.get("is_pay").getAsInt() == 0) {
                    askPayMethod(order.get("id").getAsString());
                }
            }
        });
        Map<String, Object> parms = new HashMap<>();
        parms.put("token", token);
        // Defaults to 0 when the intent has no type extra.
        parms.put("type", getIntent().getIntExtra("type", 0));
        HttpManager.getInstance().getOrderList(new SubjectPost(new ProgressSubscriber(new HttpOnNextListener() {
            @Override
            public void onNext(Object o) {
                List<String> rows = new ArrayList<>();
                for (JsonElement e : JSONUtils.getAsJsonObject(o).getAsJsonArray("list")) {
                    JsonObject order = e.getAsJsonObject();
                    orders.add(order);
                    // For example, name A, price 9.90 and is_pay 0 give the row A  ¥9.90 followed
                    // by the unpaid label.
                    rows.add(order.get("name").getAsString() + "  ¥" + order.get("price").getAsString()
                            + "  " + (order.get("is_pay").getAsInt() == 0 ? "待支付" : "已支付"));
                }
                // The reply's data must hold a list array whose elements each carry name, price,
                // is_pay and id.
                list.setAdapter(new ArrayAdapter<>(MyOrderOneActivity.this, android.R.layout.simple_list_item_1, rows));
            }

            @Override
            public void onFail(Object o) {
                showErrorMsg("" + o);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onStart() {

            }
        }, this, true, false, "获取订单..."), parms));
    }

    private void askPayMethod(final String orderId) {
        dialog = new ZDYDialog(this, "支付方式", "请选择支付方式", "微信", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The left button dismisses the dialog and asks for the order's WeChat parameters
                // with method wxpay; the right button does the same with alipay.
                presenter.getPOrderPayInfo(token, orderId, "wxpay");
            }
        }, "支付宝", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.getPOrderPayInfo(token, orderId, "alipay");
            }
        });
        dialog.show();
    }

    @Override
    public void payWxInfo(JSONObject paymentParameters) {
        try {
            PayReq req = new PayReq();
            // Each server key fills the matching PayReq field. A missing key throws JSONException,
            // which is shown as a toast, and nothing is sent.
            req.appId = paymentParameters.getString("appid");
            req.partnerId = paymentParameters.getString("partnerid");
            req.prepayId = paymentParameters.getString("prepayid");
            req.packageValue = paymentParameters.getString("package");
            req.nonceStr = paymentParameters.getString("noncestr");
            req.timeStamp = paymentParameters.getString("timestamp");
            req.sign = paymentParameters.getString("sign");
            TimeControlApplication.getIwxapi().sendReq(req);
        } catch (JSONException e) {
            showErrorMsg(e.toString());
        }
    }

    @Override
    public void payAlipayInfo(final String payParameters) {
        // payV2 blocks until the user finishes in Alipay, so it runs on a new thread and the
        // outcome is posted back to the UI thread for the toast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> result = new PayTask(MyOrderOneActivity.this).payV2(payParameters, true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only resultStatus 9000 counts as success; any other status, or none,
                        // shows the failure text.
                        errorMsg("9000".equals(result.get("resultStatus")) ? "支付成功" : "支付失败");
                    }
                });
            }
        }).start();
    }

    @Override
    public void showErrorMsg(String msg) {
        // The contract's error callback goes to BaseActivity's toast.
        errorMsg(msg);
    }
}
