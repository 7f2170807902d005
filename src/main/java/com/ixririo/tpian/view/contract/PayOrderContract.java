/*
 * Declares the three roles of the payment screen. The presenter takes a token, an order id and a
 * pay type. The model takes the same values plus an HttpOnNextListener for the reply. The view
 * receives either a parsed JSONObject, a plain parameter string or an error message.
 */
package com.ixririo.tpian.view.contract;

import com.common.mvpbase.BaseView;
import com.common.net.listener.HttpOnNextListener;

import org.json.JSONObject;

public class PayOrderContract {
   public interface PayOrderPtr{
       void getOrderPayInfo(String token,String orderID,String payType);
       void getPOrderPayInfo(String token,String orderID,String payType);
       void getXOrderPayInfo(String token,String orderID,String payType);
   }
   public interface PayOrderMdl{
       /**
        * payMethod receives the presenter's payType unchanged.
        */
       void getOrderPayInfo(String token,String orderID,String payMethod, HttpOnNextListener listener);
       void getPOrderPayInfo(String token,String orderID,String payMethod, HttpOnNextListener listener);
       void getXOrderPayInfo(String token,String orderID,String payMethod, HttpOnNextListener listener);
   }

   public interface PayOrderView extends BaseView{
       void payWxInfo(JSONObject paymentParameters);

       void payAlipayInfo(String payParameters);

       void showErrorMsg(String msg);
   }
}
