/*
 * Sends the verifyGoods call for the shown goods and, on success, moves on to filling in the
 * order. Like AddGoodsTask, it wraps the request in handler messages 1 and 2, so the shared
 * loading dialog stays up while it runs. A successful CartGoodsResponse carries a ShopCart
 * summary, which is passed to FillOrderActivity. A code "0" reply either triggers the session
 * error display or shows the server's message.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.CartGoodsResponse;
import com.tallanor.jklshopping.model.ShopCart;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class VerifyGoodsTask extends AsyncTask {
	final GoodsDetailActivity activity;

	VerifyGoodsTask(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	protected String requestVerifyGoods(Void params[]) {
		Map param = new HashMap();
		param.put("invok", "verifyGoods");
		param.put("goodsId", activity.goodsDetail.getGoodsId());
		param.put("mbNo", MyApplication.getInstance().username);
		param.put("token", MyApplication.getInstance().token);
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

	protected void handleVerifyResult(String result) {
		// Runs on the main thread. A null, empty or "HTTP_RESPONSE_ERROR" body only produces a
		// network error toast before message 2 is sent.
		super.onPostExecute(result);
		int duration = 0;
		String responseCode = null;
		String responseMessage = null;
		ShopCart cartSummary = null;
		if (result == null || "".equals(result)
				|| "HTTP_RESPONSE_ERROR".equals(result)) {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					R.string.network_exception, duration);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			try {
				CartGoodsResponse response = new CartGoodsResponse(
						result);
				responseCode = response.getResponseCode();
				responseMessage = response.getResponseMessage();
				cartSummary = response.getCartSummary();
			} catch (JSONException e) {
				Global
						.warn((new StringBuilder(
								"====================实例化pushGoodsList对象出错,解析数据出错"))
								.append(e.toString()).toString());
				if (activity.toast == null)
					activity.toast = Toast.makeText(activity.getApplicationContext(),
							R.string.sorry_no_data, duration);
				else
					activity.toast.setText(R.string.sorry_no_data);
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
				Global.warn((new StringBuilder(
						"====================解析数据出错")).append(
						e.toString()).toString());
			}
			// Needs both code "1" and a parsed summary; after a parse error responseCode is null,
			// so no branch runs. On success the detail activity is finished and FillOrderActivity
			// receives the summary as the "shopCart" extra.
			if ("1".equals(responseCode) && cartSummary != null) {
				activity.finish();
				Intent intent = new Intent(activity.getApplicationContext(),
						FillOrderActivity.class);
				intent.putExtra("shopCart", cartSummary);
				activity.startActivity(intent);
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
		// Sent on every path to match the 1 from onPreExecute. Without it, a handler that counts
		// them would keep its pending count above zero.
		activity.handler.sendEmptyMessage(2);
	}

	protected Object doInBackground(Object params[]) {
		// The cast holds because VerifyBuyClickListener passes a Void[]; an array of another type
		// would throw ClassCastException.
		return requestVerifyGoods((Void[]) params);
	}

	protected void onPostExecute(Object obj) {
		handleVerifyResult((String) obj);
	}
}
