package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsNumResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;

import org.json.JSONException;

/**
 * Adds one goods item to a cart on the server, then reloads the whole cart on most outcomes.
 */
class CartAddGoodsTask extends AsyncTask {

	final ShoppingCartActivity activity;
	private String goodsId;
	private String buyType;
	private String puMbNo;
	private String puMbName;

	CartAddGoodsTask(ShoppingCartActivity shoppingcartactivity, String s,
			String s1, String s2, String s3) {
		activity = shoppingcartactivity;
		goodsId = s;
		buyType = s1;
		puMbNo = s2;
		puMbName = s3;
	}

	/**
	 * Runs on the worker thread; only builds the request map and posts it.
	 */
	protected String requestAddGoods(Void avoid[]) {
		String s = null;
		HashMap hashmap = new HashMap();
		hashmap.put("invok", "addGoods");
		hashmap.put("goodsId", goodsId);
		hashmap.put("mbNo", MyApplication.getInstance().username);
		hashmap.put("mbName", MyApplication.getInstance().mbName);
		hashmap.put("puMbNo", puMbNo);
		hashmap.put("puMbName", puMbName);
		hashmap.put("token", MyApplication.getInstance().token);
		// buyType picks the real-id kind and password: "myself" uses the logged-in member's own,
		// "other" uses puMbNo's kind with an empty password, "other_integral" adds puMbNo's
		// stored password. Any other value sends neither field.
		if ("myself".equals(buyType)) {
			hashmap.put("buy_real_id_kind", MyApplication.getInstance().realIdKind);
			hashmap.put("password", MyApplication.getInstance().password);
		} else if ("other".equals(buyType)) {
			hashmap.put("buy_real_id_kind",
					(String) MyApplication.getInstance().cartRealIdKindMap.get(puMbNo));
			hashmap.put("password", "");
		} else if ("other_integral".equals(buyType)) {
			hashmap.put("buy_real_id_kind",
					(String) MyApplication.getInstance().cartRealIdKindMap.get(puMbNo));
			hashmap.put("password", (String) MyApplication.getInstance().cartPasswordMap.get(puMbNo));
		}
		s = HttpUtil.post((new UrlBuilder("https://app.vendor.example/mobileServer.do")).build(),
				hashmap);
		Global
				.warn(" =====================result :  "
						+ s
						+ "==============================");
		return s;
	}

	protected void handleAddGoodsResult(String s) {
		String s1 = null;
		String s2 = null;
		super.onPostExecute(s);
		// null, empty and "HTTP_RESPONSE_ERROR" all count as a network failure; the cart is still
		// reloaded.
		if (s == null || "".equals(s) || "HTTP_RESPONSE_ERROR".equals(s)) {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					com.tallanor.jklshopping.R.string.network_exception, 0);
			toast.setGravity(17, 0, 0);
			toast.show();
			activity.cartListener = new LoadShopCartTask(activity, false);
			activity.cartListener
					.executeOnExecutor(activity.threadPool, new Void[0]);
		} else {
			try {
				GoodsNumResponse goodsnumresponse = new GoodsNumResponse(s);
				s2 = goodsnumresponse.getGoodsNum();
				s1 = goodsnumresponse.getResponseCode();
				// s is reused to hold the response message from here on.
				s = goodsnumresponse.getResponseMessage();
			} catch (JSONException jsonexception) {
				Global
						.warn((new StringBuilder(
								"====================\u89E3\u6790\u6570\u636E\u51FA\u9519"))
								.append(jsonexception.toString()).toString());
				// Reuses the activity's single toast so repeated errors replace its text.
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
				// With all three cleared, neither branch below runs and only the loading dialog is
				// dismissed.
				s2 = null;
				s1 = null;
				s = null;
				Global
						.warn((new StringBuilder(
								"====================\u89E3\u6790\u6570\u636E\u51FA\u9519"))
								.append(jsonexception.toString()).toString());
			}
			// Success needs code "1" and a goods count; code "1" without a count only dismisses
			// loading.
			if ("1".equals(s1) && s2 != null) {
				activity.cartListener = new LoadShopCartTask(activity,
						false);
				activity.cartListener.executeOnExecutor(
						activity.threadPool, new Void[0]);
			} else if ("0".equals(s1) && s != null) {
				activity.dismissLoading();
				// An expired session shows the session error and skips the reload; any other error
				// shows its message and reloads.
				if (activity.isSessionExpired(s))
					activity.showSessionError(false);
				else {
					if (!TextUtils.isEmpty(s)) {
						Toast toast1 = Toast.makeText(activity
								.getApplicationContext(), s, 0);
						toast1.setGravity(17, 0, 0);
						toast1.show();
					}
					activity.cartListener = new LoadShopCartTask(
							activity, false);
					activity.cartListener.executeOnExecutor(
							activity.threadPool, new Void[0]);
				}
			}
		}
		// Runs on every path, so the dialog from onPreExecute is always dismissed.
		activity.dismissLoading();
	}

	@Override
	protected Object doInBackground(Object aobj[]) {
		return requestAddGoods((Void[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		handleAddGoodsResult((String) obj);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoading("\u6B63\u5728\u8BF7\u6C42\u670D\u52A1\u5668\uFF0C\u8BF7\u7A0D\u540E\uFF01");
	}
}
