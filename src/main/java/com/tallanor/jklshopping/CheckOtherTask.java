/*
 * Checks another member's number with the server before a password-protected cart is set up from
 * AddIntegralForOtherActivity. It posts the activity's snText with the user's name and token to
 * the "checkOther" method. On a "1" reply that carries member details, it stores them on the
 * activity and starts GetBonusTask, which sends the password. The loading message shown in
 * onPreExecute is dismissed right after GetBonusTask starts, and GetBonusTask shows none of its
 * own.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.OtherUserInfo;
import com.tallanor.jklshopping.model.OtherUserInfoResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class CheckOtherTask extends AsyncTask<Void, Void, String> {

	final AddIntegralForOtherActivity activity;

	CheckOtherTask(final AddIntegralForOtherActivity activity) {
		this.activity = activity;
	}

	/**
	 * Posts to a different endpoint from the cart requests and returns the reply string unchanged
	 * for the UI-thread handler.
	 */
	protected String sendCheckOtherRequest(Void... params) {
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("invok", "OtherOrder");
		requestMap.put("method", "checkOther");
		requestMap.put("other_user_sn", this.activity.snText);
		requestMap.put("username", MyApplication.getInstance().username);
		requestMap.put("token", MyApplication.getInstance().token);
		String url = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build();
		String result = HttpUtil.post(url, requestMap);
		Global.warn(" =====================result :  " + result
				+ "==============================");
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.showLoading("验证中，请稍后！");
	}

	@Override
	protected String doInBackground(Void... params) {
		return this.sendCheckOtherRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleCheckOtherResponse(result);
	}

	/**
	 * There are three handled outcomes: "1" with member details, "1" without them (reported as a
	 * wrong member number), and "0" with a server message. Empty, error-marker or unparseable
	 * replies leave respCode null, so only the loading message is dismissed.
	 */
	protected void handleCheckOtherResponse(String result) {
		super.onPostExecute(result);
		String errorMessage = null;
		OtherUserInfo otherUserInfo = null;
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
				OtherUserInfoResponse response = new OtherUserInfoResponse(
						result);
				otherUserInfo = response.getOtherUserInfo();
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
				otherUserInfo = null;
				errorMessage = null;
			}
			if ("1".equals(respCode) && otherUserInfo != null) {
				// Must be set before GetBonusTask runs, because GetBonusTask's success branch
				// reads getRealIdKind() from it and puts it in the intent.
				this.activity.otherUserInfo = otherUserInfo;
				// The dismissLoading at the end of this method still runs immediately after this
				// call.
				new GetBonusTask(this.activity).execute(new Void[0]);
			} else if ("1".equals(respCode) && otherUserInfo == null) {
				// The wrong-number message goes through the activity's shared toast, which is
				// created on first use and updated afterward.
				if (this.activity.toast == null) {
					this.activity.toast = Toast.makeText(this.activity
							.getApplicationContext(), "会员编号错误！",
							Toast.LENGTH_SHORT);
				} else {
					this.activity.toast.setText("会员编号错误！");
				}
				this.activity.toast.setGravity(Gravity.CENTER, 0, 0);
				this.activity.toast.show();
			} else if ("0".equals(respCode)) {
				if (errorMessage != null) {
					this.activity.dismissLoading();

					// Session expiry is checked on the server message before that message is shown
					// as a toast.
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
		this.activity.dismissLoading();
	}

}
