/*
 * Adds the shown goods to the user's collection on the server in the background and reports the
 * outcome on the main thread. doInBackground posts the request through requestCollection, and
 * onPostExecute passes the raw body to handleCollectionResult, which parses it as a
 * SimpleResponse. The click listeners switch the favorite button to its collected state before
 * they start the task. For that reason the network-error, parse-error and code "0" paths call
 * setFavoriteNormal to undo it, while code "1" leaves the button as it is.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.SimpleResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class AddCollectionTask extends AsyncTask {
	final GoodsDetailActivity activity;

	AddCollectionTask(GoodsDetailActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs off the main thread and returns the body unchanged; handleCollectionResult treats a
	 * null, empty or "HTTP_RESPONSE_ERROR" body as a network failure.
	 */
	protected String requestCollection(Void params[]) {
		Map param = new HashMap();
		param.put("invok", "Collection");
		param.put("method", "addCollection");
		param.put("goods_id", activity.goodsDetail.getGoodsId());
		param.put("username", MyApplication.getInstance().username);
		param.put("token", MyApplication.getInstance().token);
		UrlBuilder urlBuilder = new UrlBuilder(
				"https://www.shop.example/NewMBST/mobileApp.php");
		String url = urlBuilder.build();
		String rltStr = HttpUtil.post(url, param);
		Global
				.warn((new StringBuilder(" =====================result :  "))
						.append(rltStr)
						.append(
								"==============================").toString());
		return rltStr;
	}

	protected void handleCollectionResult(String result) {
		super.onPostExecute(result);
		// 0 is the value of Toast.LENGTH_SHORT.
		int duration = 0;
		String responseCode = null;
		String responseMessage = null;
		if (result == null || "".equals(result)
				|| "HTTP_RESPONSE_ERROR".equals(result)) {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					R.string.network_exception, duration);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			activity.setFavoriteNormal();
			return;
		}
		try {
			SimpleResponse response = new SimpleResponse(
					result);
			responseCode = response.getResponseCode();
			responseMessage = response.getResponseMessage();
		} catch (JSONException e) {
			Global
					.warn((new StringBuilder(
							"====================实例化pushGoodsList对象出错,解析数据出错"))
							.append(e.toString()).toString());
			// Reuses the activity's shared toast, so repeated messages replace each other instead
			// of queueing.
			if (activity.toast == null)
				activity.toast = Toast.makeText(activity.getApplicationContext(),
						R.string.sorry_no_data, duration);
			else
				activity.toast.setText(R.string.sorry_no_data);
			activity.toast.setGravity(Gravity.CENTER, 0, 0);
			activity.toast.show();
			activity.setFavoriteNormal();
			Global.warn((new StringBuilder(
					"====================解析数据出错")).append(
					e.toString()).toString());
		}
		// After a parse failure responseCode is still null, so neither branch runs. Codes other
		// than "1" and "0" also show nothing and keep the collected state.
		if ("1".equals(responseCode)) {
			if (activity.toast == null)
				activity.toast = Toast.makeText(activity.getApplicationContext(),
						"\u6536\u85CF\u6210\u529F\uFF01", duration);
			else
				activity.toast.setText("\u6536\u85CF\u6210\u529F\uFF01");
			activity.toast.setGravity(Gravity.CENTER, 0, 0);
			activity.toast.show();
		} else if ("0".equals(responseCode) && responseMessage != null) {
			activity.setFavoriteNormal();
			if (activity.isSessionExpired(responseMessage))
				activity.showSessionError(true);
			else if (!TextUtils.isEmpty(responseMessage)) {
				Toast toast = Toast.makeText(activity.getApplicationContext(),
						responseMessage, duration);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			}
		}
	}

	protected Object doInBackground(Object params[]) {
		// The cast holds because callers pass a Void[] to execute; an array of another type would
		// throw ClassCastException.
		return requestCollection((Void[]) params);
	}

	protected void onPostExecute(Object obj) {
		handleCollectionResult((String) obj);
	}
}
