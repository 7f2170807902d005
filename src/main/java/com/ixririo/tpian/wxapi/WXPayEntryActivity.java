/*
 * Records the outcome of a WeChat payment and closes the activity. Both onCreate and onNewIntent
 * pass the intent to the shared IWXAPI, which calls onResp. A payment response shows a toast and
 * writes the flags "pay" and "isSuccess" through SPUtils. Responses of other types change nothing,
 * and the activity finishes either way.
 */
package com.ixririo.tpian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ixririo.tpian.app.TimeControlApplication;
import com.common.util.SPUtils;
import com.common.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 微信用的IWXAPI对象
		TimeControlApplication.getIwxapi().handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent means later getIntent calls return this delivery, not the
		// one that first created the activity.
		setIntent(intent);
		TimeControlApplication.getIwxapi().handleIntent(intent, this);
	}

	// 微信发送请求到第三方应用时，会回调到该方法
	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG, "已支付");
	}

	// 第三方应用发送到微信的请求处理后的响应结果。第三方应用收到返回处理结果的Intent。
	@Override
	public void onResp(BaseResp resp) {
		// Only payment responses write flags.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			if(resp.errCode == BaseResp.ErrCode.ERR_OK)
			{
				ToastUtil.getInstance().showErrorMsg("支付成功");
				// Success sets "pay" to "1" and "isSuccess" to "0".
				SPUtils.put(WXPayEntryActivity.this, "pay", "1");
				SPUtils.put(WXPayEntryActivity.this, "isSuccess", "0");
			}else
			{
				ToastUtil.getInstance().showErrorMsg("支付失败");
				// Failure sets "isSuccess" to "1" and leaves "pay" unchanged.
				SPUtils.put(WXPayEntryActivity.this, "isSuccess", "1");
			}
		}
		finish();
	}
}
