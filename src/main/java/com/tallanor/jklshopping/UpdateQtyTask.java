/*
 * Asks the server to update a cart line for goodsId under the cart's puMbNo, then reloads
 * ShoppingCartActivity's cart. A new LoadShopCartTask is stored in the activity's loadCartTask
 * field and run on its threadPool after a network failure, after success, and after a "0" reply
 * that is not a session expiry, so the list is refetched whether or not the update succeeded. The
 * loading message shown in onPreExecute is dismissed at the end of handleUpdateQtyResponse.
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

class UpdateQtyTask extends AsyncTask<Void, Void, String> {

	/**
	 * Set once by the constructor and read later on the worker thread in sendUpdateQtyRequest.
	 */
	private String goodsId;
	private String puMbName;
	private String puMbNo;
	final ShoppingCartActivity activity;

	UpdateQtyTask(final ShoppingCartActivity activity, final String goodsId,
			final String puMbName, final String puMbNo) {
		this.activity = activity;
		this.goodsId = goodsId;
		this.puMbName = puMbName;
		this.puMbNo = puMbNo;
	}

	/**
	 * Posts invok "updateQty" with the goods id, the logged-in user as mbNo, and the given puMbNo
	 * to the cart endpoint, and returns the raw reply.
	 */
	protected String sendUpdateQtyRequest(Void... params) {
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("invok", "updateQty");
		requestMap.put("goodsId", this.goodsId);
		requestMap.put("mbNo", MyApplication.getInstance().username);
		requestMap.put("puMbNo", this.puMbNo);
		requestMap.put("token", MyApplication.getInstance().token);
		String url = new UrlBuilder("https://app.shop.example/mobileServer.do").build();
		String result = HttpUtil.post(url, requestMap);
		Global.warn(" =====================result :  " + result
				+ "==============================");
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.showLoading("正在请求服务器，请稍后！");
	}

	@Override
	protected String doInBackground(Void... params) {
		return this.sendUpdateQtyRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleUpdateQtyResponse(result);
	}

	/**
	 * Unlike the other handlers here, a network failure still triggers a cart reload.
	 */
	protected void handleUpdateQtyResponse(String result) {
		super.onPostExecute(result);
		String errorMessage;
		String respCode = null;
		// 返回数据
		if (result == null || "".equals(result)
				|| "HTTP_RESPONSE_ERROR".equals(result)) {
			
			Toast toast = Toast.makeText(
					this.activity.getApplicationContext(),
					R.string.network_exception, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			// Reloading replaces any LoadShopCartTask held in loadCartTask, so the list shows the
			// server's current contents even though this request failed.
			this.activity.loadCartTask = new LoadShopCartTask(
					this.activity, false);
			this.activity.loadCartTask
					.executeOnExecutor(this.activity.threadPool,
							new Void[0]);
		} else {
			try {
				SimpleResponse response = new SimpleResponse(result);
				respCode = response.getResponseCode();
				errorMessage = response.getResponseMessage();
			} catch (JSONException e) {
				Global.warn("====================解析数据出错" + e.toString());

				if (this.activity.toast == null) {
					this.activity.toast = Toast.makeText(
							this.activity.getApplicationContext(),
							R.string.sorry_no_data, Toast.LENGTH_SHORT);
				} else {
					this.activity.toast.setText(R.string.sorry_no_data);
				}
				this.activity.toast.setGravity(Gravity.CENTER, 0, 0);
				this.activity.toast.show();

				Global.warn("====================解析数据出错" + e.toString());
				errorMessage = null;
			}
			// On success the server message is shown, then the cart is refetched to pick up the
			// new quantity and totals.
			if ("1".equals(respCode)) {
				this.activity.showToast(errorMessage);
				this.activity.loadCartTask = new LoadShopCartTask(
						this.activity, false);
				this.activity.loadCartTask
						.executeOnExecutor(this.activity.threadPool,
								new Void[0]);
			} else if ("0".equals(respCode)) {
				if (errorMessage != null) {
					this.activity.dismissLoading();

					// An expired session shows the session error with false and skips the reload;
					// a null message from a parse failure skips both the toast and the reload.
					if (this.activity.isSessionExpired(errorMessage)) {
						this.activity.showSessionError(false);
					} else {
						if (!TextUtils.isEmpty(errorMessage)) {
							Toast toast = Toast.makeText(
									this.activity.getApplicationContext(),
									errorMessage, Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
						this.activity.loadCartTask = new LoadShopCartTask(
								this.activity, false);
						this.activity.loadCartTask.executeOnExecutor(
								this.activity.threadPool, new Void[0]);
					}
				}
			}
		}
		// Runs after every branch; the reload tasks started above run on after the loading message
		// is dismissed here.
		this.activity.dismissLoading();
	}

}
