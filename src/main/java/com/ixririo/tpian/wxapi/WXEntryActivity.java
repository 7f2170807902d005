/*
 * Receives WeChat SDK callbacks in an activity that closes itself after each response. The shared
 * IWXAPI parses the launching intent and calls onResp. Payment responses only show their code and
 * message. Login responses store the authorization code, or a cancel marker, under "wx_code"
 * through SPUtils.
 */
package com.ixririo.tpian.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.ixririo.tpian.app.TimeControlApplication;
import com.common.util.SPUtils;
import com.common.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application-wide IWXAPI decodes the intent and calls back onReq or onResp on this
		// activity.
		TimeControlApplication.getIwxapi().handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

        // Payment responses show errCode and errStr on success or failure alike, then skip the
        // login handling below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            ToastUtil.getInstance().showErrorMsg(resp.errCode + " " + resp.errStr);
            finish();
            return;
        }
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			// The cast to SendAuth.Resp happens only for the "login" transaction, so other
			// response kinds are never cast.
			if ("login".equals(resp.transaction)){
				SendAuth.Resp authResp = (SendAuth.Resp) resp;
				SPUtils.put(WXEntryActivity.this, "wx_code", authResp.code);
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if ("login".equals(resp.transaction)){
				// On cancel, "wx_code" holds the literal "cancle" instead of a code.
				SPUtils.put(WXEntryActivity.this, "wx_code", "cancle");
			}
			break;
		default:
			break;
		}
		// Every non-payment response, whatever its errCode, ends here.
		finish();

	}
}
