package com.ixririo.tpian;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.widget.ListView;

import com.common.util.SPUtils;
import com.ixririo.tpian.view.presenter.PayOrderPresenter;
import com.ixririo.tpian.view.ui.BanShenDemoActivity;
import com.ixririo.tpian.view.ui.MainActivity;
import com.ixririo.tpian.view.ui.MyOrderOneActivity;
import com.ixririo.tpian.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static com.ixririo.tpian.TestSupport.click;
import static com.ixririo.tpian.TestSupport.text;
import static com.ixririo.tpian.TestSupport.waitFor;
import static com.ixririo.tpian.TestSupport.waitForToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9, 10 and 11: the picture orders that a koutu upload made, paying one, and WeChat's answer.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private Application app;
    private MyOrderOneActivity orders;
    private ListView list;

    @Before
    public void openOrdersOfUserWithUpload() throws Exception {
        app = TestSupport.useServer();
        TestSupport.logIn("code-of-dan-" + System.nanoTime());
        final Activity demo = Robolectric.setupActivity(BanShenDemoActivity.class);
        TestSupport.pickPicture(demo);
        waitFor(() -> shadowOf(demo).peekNextStartedActivity() != null);
        Activity main = Robolectric.setupActivity(MainActivity.class);
        click(main, R.id.tab_mine);
        click(main, R.id.txt_order_two);
        orders = Robolectric.buildActivity(MyOrderOneActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        list = orders.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
    }

    private void pay(int button) {
        shadowOf(list).performItemClick(0);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
    }

    @Test
    public void ordersListShowsTheUploadsUnpaidOrder() {
        assertEquals("图片订单", text(orders, R.id.txt_title));
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(list.getAdapter().getItem(0).toString().matches("半身照 +¥9.90 +待支付"));
    }

    @Test
    public void weChatPayHandsThePrepayIdToWeChat() throws Exception {
        Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        signature.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) signature.get(null))};
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        weChat.applicationInfo.metaData = new Bundle();
        weChat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.PayEntry");
        shadowOf(app.getPackageManager()).installPackage(weChat);
        while (shadowOf(app).getNextStartedActivity() != null) ;
        pay(R.id.btn_left);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertTrue(sent.getStringExtra("_wxapi_payreq_prepayid").matches("wx[0-9a-f]{24}"));
    }

    @Test
    public void alipayWithoutAlipayAppToastsFailure() throws Exception {
        pay(R.id.btn_right);
        waitForToast("支付失败");
    }

    @Test
    public void unknownOrderReachesShowErrorMsg() throws Exception {
        new PayOrderPresenter(orders, orders).getPOrderPayInfo(SPUtils.get(app, "token", "").toString(), "999", "wxpay");
        waitForToast("订单不存在");
    }

    @Test
    public void weChatPayAnswerIsRecorded() {
        PayResp resp = new PayResp();
        Robolectric.buildActivity(WXPayEntryActivity.class, TestSupport.weChatAnswer(WXPayEntryActivity.class, resp)).setup();
        assertEquals("1", SPUtils.get(app, "pay", ""));
        assertEquals("0", SPUtils.get(app, "isSuccess", ""));
        resp.errCode = PayResp.ErrCode.ERR_COMM;
        Robolectric.buildActivity(WXPayEntryActivity.class, TestSupport.weChatAnswer(WXPayEntryActivity.class, resp)).setup();
        assertEquals("1", SPUtils.get(app, "isSuccess", ""));
        assertEquals("支付失败", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
