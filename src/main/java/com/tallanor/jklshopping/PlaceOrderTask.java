/*
 * Submits one order from FillOrderActivity. onPreExecute shows the activity's loading message.
 * doInBackground builds a submitOrder form from goodsId, the activity's orderType, the chosen
 * memberAddress, the shipping amount on screen and the stored credentials, then posts it.
 * onPostExecute reads the reply as a PayOrderListResponse. On success it finishes the form and
 * opens ConfirmOrderActivity with the returned order list and amount to pay; a code "0" reply is
 * checked for session expiry or shown as a toast. Invoice, email, memo and postcode fields are
 * always sent empty.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.PayOrderListResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Posts the order using the current memberAddress and shipping amount, then opens
 * ConfirmOrderActivity when the server accepts it.
 */
class PlaceOrderTask extends AsyncTask<Void, Void, String> {
	/**
	 * Product identifier sent as goodsId; it is set once, in the constructor.
	 */
	private String goodsId;
	final FillOrderActivity activity;
	
	PlaceOrderTask(FillOrderActivity activity, String goodsId) {
		super();
		this.activity = activity;
		this.goodsId = goodsId;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The loading dialog shown here is dismissed at the end of onPostExecute on every path.
		activity.showLoading("正在提交中，请稍后！");
	}

	@Override
	protected String doInBackground(Void... params) {
		String result = null;
		Map<String, String> contents = new HashMap<String, String>();
		contents.put("invok", "submitOrder");
	    contents.put("goodsId", goodsId);
		// orderType is sent as isPlank exactly as the activity holds it.
		contents.put("isPlank", activity.orderType);
		contents.put("mbNo", MyApplication.getInstance().username);
		// sendMethod and serviceNo are fixed for every order this task sends.
		contents.put("sendMethod", "2");
		contents.put("serviceNo", "SCW");
		// memberAddress must be set before execute, because it is dereferenced here without a null
		// check.
		contents.put("receiver", activity.memberAddress.getReceiver());
		// Only tel3 carries the address phone number; tel1 is sent empty.
		contents.put("tel1", "");
		contents.put("tel3", activity.memberAddress.getTel());
		contents.put("email", "");
		contents.put("area1", activity.memberAddress.getProvince());
		contents.put("area2", activity.memberAddress.getCity());
		contents.put("area3", activity.memberAddress.getDistrict());
		contents.put("address", activity.memberAddress.getAddress());
		contents.put("needInvoice", "0");
		contents.put("invoiceType", "");
		contents.put("invoiceTitle", "");
		contents.put("memo", "");
		contents.put("postNo", "");
		// sendMoney is sent as the text currently shown in sendCountView, trimmed.
		contents.put("sendMoney", activity.sendCountView.getText().toString().trim());
		contents.put("token", MyApplication.getInstance().token);
		UrlBuilder builder = new UrlBuilder(
				"https://app.mall.example/mobileServer.do");
		String urlStr = builder.build();
		result = HttpUtil.post(urlStr, contents);
		Global.warn(" =====================result :  " + result
				+ "==============================");
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Null, empty and the "HTTP_RESPONSE_ERROR" marker are all treated as a network failure.
		if (null == result || "".equals(result)
				|| "HTTP_RESPONSE_ERROR".equals(result)) {
			Toast	toast = Toast.makeText(activity.getApplicationContext(),
  					R.string.network_exception, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			String code = null;
			String realPay = null;
			String msg = null;
			List orderList = null;
			PayOrderListResponse response;
			// If parsing fails, code stays null, so neither branch below runs and only the no-data
			// toast appears.
			try {
				response = new PayOrderListResponse(result);
				orderList = response.getOrderList();
				realPay = response.getRealPayMoney();
				code = response.getResponseCode();
				msg = response.getResponseMessage();
			} catch (JSONException e) {
				Global.warn("====================解析数据出错"
						+ e.toString());
				if (activity.toast == null) {
					activity.toast = Toast.makeText(
							activity.getApplicationContext(),
							R.string.sorry_no_data, Toast.LENGTH_SHORT);
				} else {
					activity.toast.setText(R.string.sorry_no_data);
				}

				activity.toast
						.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
				Global.warn("====================解析数据出错"
						+ e.toString());
			}
			// Success needs code "1" and a non-null list. The form activity is finished, so back
			// does not return to it.
			if ("1".equals(code) && orderList != null) {
				// The server's message is shown before the form finishes and the confirmation
				// screen opens.
				activity.showToast(msg);
				activity.finish();
				Intent intent = new Intent(activity.getApplicationContext(),
						ConfirmOrderActivity.class);
				// The cast selects the Serializable overload of putExtra, so the list entries must
				// be serializable too.
				intent.putExtra("orderInfoList",
						(ArrayList) orderList);
				// real_pay_money is passed on as the string from the reply, not as a parsed
				// number.
				intent.putExtra("real_pay_money", realPay);
				activity.startActivity(intent);
			} else if ("0".equals(code) && msg != null) {
				// Dismissed early on this path; the call after the if-else dismisses it once more.
				activity.dismissLoading();
				if (activity.isSessionExpired(msg)) {
					activity.showSessionError(true);
				} else {
					if (!TextUtils.isEmpty(msg)) {
						Toast toast = Toast.makeText(
								activity.getApplicationContext(), msg,
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			}
		}
		activity.dismissLoading();
	}

}
