/*
 * Creates a cart on the server for another member chosen in AddGoodsForOtherActivity, then opens
 * AddProductActivity if the server accepts. onPreExecute shows a loading message. doInBackground
 * posts the current user's session fields and the other member's number and name with invok
 * "addCart". onPostExecute passes the raw reply to handleAddCartResponse on the UI thread. On a
 * "1" reply the cart is marked verified in MyApplication's shared maps, keyed by the activity's
 * snText, before the activity finishes.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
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

class AddCartTask extends AsyncTask<Void, Void, String> {

	final AddGoodsForOtherActivity activity;

	AddCartTask(final AddGoodsForOtherActivity activity) {
		this.activity = activity;
	}

	/**
	 * Builds the form fields from MyApplication's session values and the activity's otherUserInfo,
	 * posts them to the cart endpoint, and returns the reply string unchanged for
	 * handleAddCartResponse to check.
	 */
	protected String sendAddCartRequest(Void... params) {
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("invok", "addCart");
		requestMap.put("mbNo", MyApplication.getInstance().username);
		requestMap.put("mbName", MyApplication.getInstance().mbName);
		requestMap.put("puMbNo", this.activity.otherUserInfo.getOtherUserSn());
		requestMap.put("puMbName",
				this.activity.otherUserInfo.getOtherUserName());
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
		this.activity.showLoading("正在创建购物车，请稍后！");
	}

	@Override
	protected String doInBackground(Void... params) {
		return this.sendAddCartRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleAddCartResponse(result);
	}

	/**
	 * respCode stays null when the reply is empty, is the error marker, or fails to parse, so
	 * neither the success branch nor the error branch runs and only the final dismissLoading takes
	 * effect; codes other than "1" and "0" are ignored the same way.
	 */
	protected void handleAddCartResponse(String result) {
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
		} else {
			try {
				SimpleResponse response = new SimpleResponse(result);
				respCode = response.getResponseCode();
				errorMessage = response.getResponseMessage();
			} catch (JSONException e) {
				Global.warn("====================解析数据出错" + e.toString());

				// The activity's shared toast is reused when it already exists, so repeated parse
				// errors update one toast rather than creating more.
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
			if ("1".equals(respCode)) {
				// The verified flag and the member's real ID kind are stored before the activity
				// finishes, so they are in place for the next screen.
				MyApplication.getInstance().cartVerifiedMap.put(this.activity.snText, true);
				MyApplication.getInstance().cartRealIdKindMap.put(this.activity.snText,
						this.activity.otherUserInfo.getRealIdKind());
				// On success the server message is used as the toast text.
				this.activity.showToast(errorMessage);
				Intent intent = new Intent(this.activity
						.getApplicationContext(), AddProductActivity.class);
				// Tag "other" makes ProductAddToCartTask send an empty password.
				intent.putExtra("goods_type", "1");
				intent.putExtra("tag", "other");
				intent.putExtra("otherUserInfo", this.activity.otherUserInfo);
				this.activity.startActivity(intent);
				this.activity.finish();
			} else if ("0".equals(respCode)) {
				// A null message, left by a parse failure, skips all feedback; an expired session
				// shows the session error with true instead of a toast.
				if (errorMessage != null) {
					this.activity.dismissLoading();

					if (this.activity.isSessionExpired(errorMessage)) {
						this.activity.showSessionError(true);
					} else {
						if (!TextUtils.isEmpty(errorMessage)) {
							Toast toast = Toast.makeText(
									this.activity.getApplicationContext(),
									errorMessage, Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					}
				}
			}
		}
		// Runs after every branch, including after finish() on success, so the loading message
		// shown in onPreExecute is always removed.
		this.activity.dismissLoading();
	}
}
