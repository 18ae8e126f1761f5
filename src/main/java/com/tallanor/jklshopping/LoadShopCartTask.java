package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.ShopCartResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Fetches all cart groups of the logged-in member and replaces the activity's cart data.
 */
class LoadShopCartTask extends AsyncTask {

	final ShoppingCartActivity activity;
	/**
	 * Decides whether message 3 is sent before the request and message 2 after it; the result
	 * handler dismisses loading either way.
	 */
	private boolean showProgress;

	LoadShopCartTask(ShoppingCartActivity shoppingcartactivity, boolean flag) {
		activity = shoppingcartactivity;
		showProgress = flag;
	}

	protected String requestShopCarts(Void avoid[]) {
		String s = null;
		HashMap hashmap = new HashMap();
		hashmap.put("invok", "findShopCarts");
		hashmap.put("mbNo", MyApplication.getInstance().username);
		hashmap.put("mbName", MyApplication.getInstance().mbName);
		hashmap.put("token", MyApplication.getInstance().token);
		s = HttpUtil.post((new UrlBuilder("https://app.vendor.example/mobileServer.do")).build(),
				hashmap);
		Global
				.warn(" =====================result :  "
						+ s
						+ "==============================");
		return s;
	}

	protected void handleShopCartsResult(String s) {
		super.onPostExecute(s);
		// On a network failure the existing cart data is left as it was.
		if (s == null || "".equals(s) || "HTTP_RESPONSE_ERROR".equals(s)) {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					com.tallanor.jklshopping.R.string.network_exception, 0);
			toast.setGravity(17, 0, 0);
			toast.show();
		} else {
			String s1 = null;
			List list = null;
			ShopCartResponse shopcartresponse = null;
			try {
				shopcartresponse = new ShopCartResponse(s);
				list = shopcartresponse.getShopCarts();
				s1 = shopcartresponse.getResponseCode();
				s = shopcartresponse.getResponseMessage();
			} catch (JSONException jsonexception) {
				Global
						.warn((new StringBuilder(
								"====================\u5B9E\u4F8B\u5316shopCartList\u5BF9\u8C61\u51FA\u9519,\u89E3\u6790\u6570\u636E\u51FA\u9519"))
								.append(jsonexception.toString()).toString());
				if (activity.toast == null)
					activity.toast = Toast.makeText(
							activity.getApplicationContext(),
							com.tallanor.jklshopping.R.string.sorry_no_data,
							0);
				else
					activity.toast
							.setText(com.tallanor.jklshopping.R.string.sorry_no_data);
				activity.toast.setGravity(17, 0, 0);
				activity.toast.show();
				Global
						.warn((new StringBuilder(
								"====================\u89E3\u6790\u6570\u636E\u51FA\u9519"))
								.append(jsonexception.toString()).toString());
				// After a parse error s1 is null, so only the toast and the final dismiss run.
				s = null;
				list = null;
			}
			// List, response and currentUsername are all replaced before refreshCart is called;
			// DeleteGoodsTask later sends currentUsername as mbNo.
			if ("1".equals(s1) && list != null) {
				activity.cartItems = list;
				activity.cartSummary = shopcartresponse;
				activity.currentUsername = shopcartresponse.getMbNo();
				activity.refreshCart();
			} else if ("1".equals(s1) && list == null) {
				if (activity.toast == null)
					activity.toast = Toast.makeText(
							activity.getApplicationContext(),
							com.tallanor.jklshopping.R.string.sorry_no_data,
							0);
				else
					activity.toast
							.setText(com.tallanor.jklshopping.R.string.sorry_no_data);
				activity.toast.setGravity(17, 0, 0);
				activity.toast.show();
			} else if ("0".equals(s1) && s != null) {
				activity.dismissLoading();
				// An expired session shows the session error; other non-empty messages are shown
				// as a toast.
				if (activity.isSessionExpired(s))
					activity.showSessionError(false);
				else if (!TextUtils.isEmpty(s)) {
					Toast toast1 = Toast.makeText(activity
							.getApplicationContext(), s, 0);
					toast1.setGravity(17, 0, 0);
					toast1.show();
				}
			}
		}
		activity.dismissLoading();
		if (showProgress)
			activity.handler.sendEmptyMessage(2);
	}

	@Override
	protected Object doInBackground(Object aobj[]) {
		return requestShopCarts((Void[]) aobj);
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
