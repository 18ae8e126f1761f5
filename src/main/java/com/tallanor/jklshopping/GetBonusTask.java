/*
 * Sends the other member's number and the entered password to the server's "getBonus" method,
 * after CheckOtherTask has stored that member's details on AddIntegralForOtherActivity. On a "1"
 * reply it records three things in MyApplication under the activity's cartMbNo: that the cart is
 * verified, the member's real ID kind, and the password. It then opens AddProductActivity for
 * integral goods and finishes the activity.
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

class GetBonusTask extends AsyncTask<Void, Void, String> {

	final AddIntegralForOtherActivity activity;

	GetBonusTask(final AddIntegralForOtherActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sends the password exactly as PasswordConfirmListener stored it, already trimmed, and
	 * returns the raw reply.
	 */
	protected String sendGetBonusRequest(Void... params) {
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("invok", "OtherOrder");
		requestMap.put("method", "getBonus");
		requestMap.put("other_user_sn", this.activity.snText);
		requestMap.put("other_user_pass", this.activity.passwordText);
		requestMap.put("username", MyApplication.getInstance().username);
		requestMap.put("token", MyApplication.getInstance().token);
		String url = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build();
		String result = HttpUtil.post(url, requestMap);
		Global.warn(" =====================result :  " + result
				+ "==============================");
		return result;
	}

	/**
	 * Unlike the other tasks, this one shows no loading message of its own.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected String doInBackground(Void... params) {
		return this.sendGetBonusRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleGetBonusResponse(result);
	}

	/**
	 * An empty, error-marker or unparseable reply leaves respCode null, so only the final
	 * dismissLoading takes effect.
	 */
	protected void handleGetBonusResponse(String result) {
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
				Global.warn("====================实例化pushGoodsList对象出错,解析数据出错"
						+ e.toString());

				if (this.activity.toast == null) {
					this.activity.toast = Toast.makeText(this.activity
							.getApplicationContext(), R.string.sorry_no_data,
							Toast.LENGTH_SHORT);
				} else {
					this.activity.toast.setText(R.string.sorry_no_data);
				}
				this.activity.toast.setGravity(Gravity.CENTER, 0, 0);
				this.activity.toast.show();

				Global.warn("====================解析数据出错" + e.toString());
				errorMessage = null;
			}
			if ("1".equals(respCode)) {
				// All three maps are keyed by the activity's cartMbNo. CartItemClickListener reads
				// these maps under the adapter's mbNo and skips the password screen only when both
				// a true flag and a non-empty password are found.
				MyApplication.getInstance().cartVerifiedMap.put(this.activity.cartMbNo, true);
				MyApplication.getInstance().cartRealIdKindMap.put(this.activity.cartMbNo,
						this.activity.otherUserInfo.getRealIdKind());
				MyApplication.getInstance().cartPasswordMap.put(this.activity.cartMbNo,
						this.activity.passwordText);
				this.activity.showToast("验证成功！");
				
				Intent intent = new Intent(this.activity
						.getApplicationContext(), AddProductActivity.class);
				// goods_type "2" with tag "other_integral" makes ProductAddToCartTask send this password
				// with each added item.
				intent.putExtra("goods_type", "2");
				intent.putExtra("tag", "other_integral");
				intent.putExtra("password", this.activity.passwordText);
				intent.putExtra("otherUserInfo", this.activity.otherUserInfo);
				this.activity.startActivity(intent);
				this.activity.finish();
			} else if ("0".equals(respCode)) {
				if (errorMessage != null) {
					// A null message, from a parse failure, skips all feedback; an expired session
					// shows the session error with true.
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
		// Runs after every branch; since the first dismissal already happened in CheckOtherTask,
		// this is a repeat call.
		this.activity.dismissLoading();
	}
}
