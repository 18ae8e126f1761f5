/*
 * Adds one goods item to the shopping cart on the server and reports the result. onPreExecute
 * sends message 1 to the activity's handler, and handleAddGoodsResult sends 2 at its end on every
 * path, so the two stay paired. CartProgressHandler treats 1 as a started request that shows the
 * loading dialog, and 2 as a finished one that dismisses it once none is pending. On success the
 * new item count goes out in an ADD_GOODS broadcast.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsNumResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class AddGoodsTask extends AsyncTask {
	final GoodsDetailActivity activity;
	private String goodsId;

	AddGoodsTask(GoodsDetailActivity activity, String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
	}

	protected String requestAddGoods(Void params[]) {
		Map param = new HashMap();
		param.put("invok", "addGoods");
		param.put("goodsId", goodsId);
		// The logged-in username and mbName are sent both as the member fields and as the
		// purchasing member fields.
		param.put("mbNo", MyApplication.getInstance().username);
		param.put("mbName", MyApplication.getInstance().mbName);
		param.put("puMbNo", MyApplication.getInstance().username);
		param.put("puMbName", MyApplication.getInstance().mbName);
		param.put("buy_real_id_kind", MyApplication.getInstance().realIdKind);
		param.put("token", MyApplication.getInstance().token);
		param.put("password", MyApplication.getInstance().password);
		UrlBuilder urlBuilder = new UrlBuilder(
				"https://app.shop.example/mobileServer.do");
		String url = urlBuilder.build();
		String rltStr = HttpUtil.post(url, param);
		Global
				.warn((new StringBuilder(" =====================result :  "))
						.append(rltStr)
						.append(
								"==============================").toString());
		return rltStr;
	}

	protected void onPreExecute() {
		super.onPreExecute();
		activity.handler.sendEmptyMessage(1);
	}

	/**
	 * Runs on the main thread. A null, empty or "HTTP_RESPONSE_ERROR" body gives a network error
	 * toast; any other body is parsed as a GoodsNumResponse.
	 */
	protected void handleAddGoodsResult(String result) {
		super.onPostExecute(result);
		int duration = 0;
		String itemNum = null;
		String responseCode = null;
		String responseMessage = null;
		if (result == null || "".equals(result)
				|| "HTTP_RESPONSE_ERROR".equals(result)) {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					R.string.network_exception, duration);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			try {
				GoodsNumResponse response = new GoodsNumResponse(
						result);
				itemNum = response.getGoodsNum();
				responseCode = response.getResponseCode();
				responseMessage = response.getResponseMessage();
			} catch (JSONException e) {
				Global
						.warn((new StringBuilder(
								"====================\u89E3\u6790\u6570\u636E\u51FA\u9519"))
								.append(e.toString()).toString());
				if (activity.toast == null)
					activity.toast = Toast.makeText(activity.getApplicationContext(),
							R.string.sorry_no_data, duration);
				else
					activity.toast.setText(R.string.sorry_no_data);
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
				Global.warn(
						(new StringBuilder(
								"====================\u89E3\u6790\u6570\u636E\u51FA\u9519"))
								.append(e.toString()).toString());
				// Clearing itemNum keeps the success branch from running after a failed parse,
				// because that branch needs a count.
				itemNum = null;
			}
			// Needs both code "1" and a count. The server's message is shown, and the count goes
			// out as the "num" extra of the ADD_GOODS broadcast.
			if ("1".equals(responseCode) && itemNum != null) {
				activity.showToast(responseMessage);
				Intent intent = new Intent(
						"com.tallanor.jklshopping.app.action.ADD_GOODS");
				intent.putExtra("num", itemNum);
				activity.sendBroadcast(intent);
			} else if ("0".equals(responseCode) && responseMessage != null) {
				boolean isSessionExpired = activity
						.isSessionExpired(responseMessage);
				if (isSessionExpired)
					activity.showSessionError(isSessionExpired);
				else if (!TextUtils.isEmpty(responseMessage)) {
					Toast toast = Toast.makeText(activity.getApplicationContext(),
							responseMessage, duration);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}
		// Must run on every path. A handler that counts 1s and 2s, as CartProgressHandler does,
		// would otherwise never reach zero and would keep its loading dialog showing.
		activity.handler.sendEmptyMessage(2);
	}

	protected Object doInBackground(Object params[]) {
		return requestAddGoods((Void[]) params);
	}

	protected void onPostExecute(Object obj) {
		handleAddGoodsResult((String) obj);
	}
}
