/*
 * Loads the cart groups for the user recorded in MyApplication and installs them in the activity.
 * doInBackground posts a findShopCarts request with that user's number, name and token, and
 * onPostExecute parses the reply as a ShopCartResponse. On code "1" with a cart list, it replaces
 * the activity's cartItems, cartSummary and currentUsername and calls refreshCart. Failures end in
 * a toast or the session error, and loading is dismissed on every path.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.ShopCartResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

class LoadShopCartTask extends AsyncTask {

	final ShoppingCartActivity activity;
	/**
	 * Decides whether message 3 is sent before the request and message 2 after it; the result
	 * handler dismisses loading either way.
	 */
	private boolean showProgress;

	LoadShopCartTask(ShoppingCartActivity activity, boolean showProgress) {
		this.activity = activity;
		this.showProgress = showProgress;
	}

	/**
	 * Runs on the background thread and returns the raw reply from HttpUtil.post, which the result
	 * handler checks before parsing.
	 */
	protected String requestShopCarts(Void params[]) {
		String result = null;
		HashMap paramMap = new HashMap();
		paramMap.put("invok", "findShopCarts");
		paramMap.put("mbNo", MyApplication.getInstance().username);
		paramMap.put("mbName", MyApplication.getInstance().mbName);
		paramMap.put("token", MyApplication.getInstance().token);
		result = HttpUtil.post((new UrlBuilder("https://app.vendor.example/mobileServer.do")).build(),
				paramMap);
		Global
				.warn(" =====================result :  "
						+ result
						+ "==============================");
		return result;
	}

	protected void handleShopCartsResult(String result) {
		super.onPostExecute(result);
		// Null, empty or HTTP_RESPONSE_ERROR replies are reported with the network toast and skip
		// parsing.
		if (result == null || "".equals(result) || "HTTP_RESPONSE_ERROR".equals(result)) {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					com.tallanor.jklshopping.R.string.network_exception, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			String responseCode = null;
			List shopCarts = null;
			ShopCartResponse response = null;
			try {
				response = new ShopCartResponse(result);
				shopCarts = response.getShopCarts();
				responseCode = response.getResponseCode();
				// result now holds the server message, which is shown later on code "0".
				result = response.getResponseMessage();
			} catch (JSONException jsonexception) {
				Global
						.warn((new StringBuilder(
								"====================\u5B9E\u4F8B\u5316shopCartList\u5BF9\u8C61\u51FA\u9519,\u89E3\u6790\u6570\u636E\u51FA\u9519"))
								.append(jsonexception.toString()).toString());
				// Reuses the activity's single toast when it exists, changing only its text, and
				// creates it otherwise.
				if (activity.toast == null)
					activity.toast = Toast.makeText(
							activity.getApplicationContext(),
							com.tallanor.jklshopping.R.string.sorry_no_data,
							Toast.LENGTH_SHORT);
				else
					activity.toast
							.setText(com.tallanor.jklshopping.R.string.sorry_no_data);
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
				Global
						.warn((new StringBuilder(
								"====================\u89E3\u6790\u6570\u636E\u51FA\u9519"))
								.append(jsonexception.toString()).toString());
				// After a parse error responseCode is null, so only the toast and the final dismiss run.
				result = null;
				shopCarts = null;
			}
			// response is non-null here, since responseCode is only set inside the try after the
			// response was built.
			if ("1".equals(responseCode) && shopCarts != null) {
				activity.cartItems = shopCarts;
				activity.cartSummary = response;
				// currentUsername is later sent as mbNo by DeleteGoodsTask.
				activity.currentUsername = response.getMbNo();
				activity.refreshCart();
			} else if ("1".equals(responseCode) && shopCarts == null) {
				if (activity.toast == null)
					activity.toast = Toast.makeText(
							activity.getApplicationContext(),
							com.tallanor.jklshopping.R.string.sorry_no_data,
							Toast.LENGTH_SHORT);
				else
					activity.toast
							.setText(com.tallanor.jklshopping.R.string.sorry_no_data);
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
			} else if ("0".equals(responseCode) && result != null) {
				activity.dismissLoading();
				// A message recognised as an expired session shows the session error; any other
				// non-empty message is toasted.
				if (activity.isSessionExpired(result))
					activity.showSessionError(false);
				else if (!TextUtils.isEmpty(result)) {
					Toast toast = Toast.makeText(activity
							.getApplicationContext(), result, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}
		// Reached on every path, so loading is dismissed each time; message 2 is sent only when
		// message 3 was sent in onPreExecute.
		activity.dismissLoading();
		if (showProgress)
			activity.handler.sendEmptyMessage(2);
	}

	@Override
	protected Object doInBackground(Object params[]) {
		return requestShopCarts((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object obj) {
		handleShopCartsResult((String) obj);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (showProgress)
			activity.handler.sendEmptyMessage(3);
	}
}
