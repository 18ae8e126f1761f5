/*
 * Runs an addGoods request for the shopping cart screen. onPreExecute shows a loading dialog,
 * doInBackground posts the goods, member and buyer fields, and onPostExecute parses the reply.
 * Most outcomes then start a fresh LoadShopCartTask on the activity's threadPool, stored in
 * activity.loadCartTask, so the cart shown matches the server. The task is raw-typed, so
 * doInBackground and onPostExecute cast their values to Void[] and String.
 */
package com.tallanor.jklshopping;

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

import org.json.JSONException;

/**
 * Adds one goods item to a cart on the server, then reloads the whole cart on most outcomes.
 */
class CartAddGoodsTask extends AsyncTask {

	final ShoppingCartActivity activity;
	/**
	 * goodsId, buyType, puMbNo and puMbName are fixed at construction; puMbNo is the key into the
	 * application's cart maps.
	 */
	private String goodsId;
	private String buyType;
	private String puMbNo;
	private String puMbName;

	CartAddGoodsTask(ShoppingCartActivity activity, String goodsId,
			String buyType, String puMbNo, String puMbName) {
		this.activity = activity;
		this.goodsId = goodsId;
		this.buyType = buyType;
		this.puMbNo = puMbNo;
		this.puMbName = puMbName;
	}

	/**
	 * Runs on the worker thread; only builds the request map and posts it.
	 */
	protected String requestAddGoods(Void params[]) {
		String result = null;
		HashMap paramMap = new HashMap();
		paramMap.put("invok", "addGoods");
		paramMap.put("goodsId", goodsId);
		// The logged-in member is always the sender, whichever buyer puMbNo names.
		paramMap.put("mbNo", MyApplication.getInstance().username);
		paramMap.put("mbName", MyApplication.getInstance().mbName);
		paramMap.put("puMbNo", puMbNo);
		paramMap.put("puMbName", puMbName);
		paramMap.put("token", MyApplication.getInstance().token);
		// buyType picks the real-id kind and password: "myself" uses the logged-in member's own,
		// "other" uses puMbNo's kind with an empty password, "other_integral" adds puMbNo's
		// stored password. Any other value sends neither field.
		if ("myself".equals(buyType)) {
			paramMap.put("buy_real_id_kind", MyApplication.getInstance().realIdKind);
			paramMap.put("password", MyApplication.getInstance().password);
		} else if ("other".equals(buyType)) {
			paramMap.put("buy_real_id_kind",
					MyApplication.getInstance().cartRealIdKindMap.get(puMbNo));
			paramMap.put("password", "");
		} else if ("other_integral".equals(buyType)) {
			paramMap.put("buy_real_id_kind",
					MyApplication.getInstance().cartRealIdKindMap.get(puMbNo));
			paramMap.put("password", MyApplication.getInstance().cartPasswordMap.get(puMbNo));
		}
		// The reply goes unchanged to onPostExecute, where null, empty and HTTP_RESPONSE_ERROR are
		// treated as failure.
		result = HttpUtil.post((new UrlBuilder("https://app.vendor.example/mobileServer.do")).build(),
				paramMap);
		Global
				.warn(" =====================result :  "
						+ result
						+ "==============================");
		return result;
	}

	protected void handleAddGoodsResult(String result) {
		String responseCode = null;
		String goodsNum = null;
		super.onPostExecute(result);
		// null, empty and "HTTP_RESPONSE_ERROR" all count as a network failure; the cart is still
		// reloaded.
		if (result == null || "".equals(result) || "HTTP_RESPONSE_ERROR".equals(result)) {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					com.tallanor.jklshopping.R.string.network_exception, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// Reloaded even after a network failure, so the list reflects whatever the server now
			// holds.
			activity.loadCartTask = new LoadShopCartTask(activity, false);
			activity.loadCartTask
					.executeOnExecutor(activity.threadPool, new Void[0]);
		} else {
			try {
				// The JSON error can come after getGoodsNum has already set goodsNum, which is why
				// the catch clears all three values.
				GoodsNumResponse response = new GoodsNumResponse(result);
				goodsNum = response.getGoodsNum();
				responseCode = response.getResponseCode();
				// result is reused to hold the response message from here on.
				result = response.getResponseMessage();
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
							Toast.LENGTH_SHORT);
				else
					activity.toast
							.setText(com.tallanor.jklshopping.R.string.sorry_no_data);
				// Gravity is set before each show because the toast may have just been made or may
				// be a reused one.
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
				// With all three cleared, neither branch below runs and only the loading dialog is
				// dismissed.
				goodsNum = null;
				responseCode = null;
				result = null;
				Global
						.warn((new StringBuilder(
								"====================\u89E3\u6790\u6570\u636E\u51FA\u9519"))
								.append(jsonexception.toString()).toString());
			}
			// Success needs code "1" and a goods count; code "1" without a count only dismisses
			// loading.
			if ("1".equals(responseCode) && goodsNum != null) {
				// On success the reply's message and count are not shown; the reload alone updates
				// the cart.
				activity.loadCartTask = new LoadShopCartTask(activity,
						false);
				activity.loadCartTask.executeOnExecutor(
						activity.threadPool, new Void[0]);
			} else if ("0".equals(responseCode) && result != null) {
				// Reached only for code "0" with a parsed message. Codes other than "1" and "0"
				// fall through to the final dismiss with no reload and no toast.
				activity.dismissLoading();
				// An expired session shows the session error and skips the reload; any other error
				// shows its message and reloads.
				if (activity.isSessionExpired(result))
					activity.showSessionError(false);
				else {
					// An empty message skips the toast, but the cart is still reloaded.
					if (!TextUtils.isEmpty(result)) {
						Toast toast = Toast.makeText(activity
								.getApplicationContext(), result, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
					activity.loadCartTask = new LoadShopCartTask(
							activity, false);
					activity.loadCartTask.executeOnExecutor(
							activity.threadPool, new Void[0]);
				}
			}
		}
		// Runs on every path, so the dialog from onPreExecute is always dismissed.
		activity.dismissLoading();
	}

	@Override
	protected Object doInBackground(Object params[]) {
		// The cast needs the arguments given to execute to form a Void array, such as new Void[0].
		return requestAddGoods((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object obj) {
		// requestAddGoods returns a String or null, so this cast holds.
		handleAddGoodsResult((String) obj);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Paired with the dismissLoading at the end of handleAddGoodsResult.
		activity.showLoading("\u6B63\u5728\u8BF7\u6C42\u670D\u52A1\u5668\uFF0C\u8BF7\u7A0D\u540E\uFF01");
	}
}
