/*
 * Checks that a password was typed, then runs RedeemCheckTask, which posts checkOther on a
 * background thread and, if the member is found, getBonus. On code "1" the member's verified flag,
 * real-id kind and password are stored in the application's cart maps under cachedMemberNo.
 * AddProductActivity is then opened for integral goods with that member's details. The activity's
 * passwordText and cachedMemberNo carry the values sent, and the task reads them at request time.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.OtherUserInfo;
import com.tallanor.jklshopping.model.OtherUserInfoResponse;
import com.tallanor.jklshopping.model.SimpleResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

/**
 * Check on AddRedeemForOtherActivity: the same checks as AddIntegralForOtherActivity (a password
 * must be typed, then checkOther and getBonus on the server), then the integral goods for that
 * member.
 */
class AddRedeemSubmitListener implements View.OnClickListener {

	final AddRedeemForOtherActivity activity;

	AddRedeemSubmitListener(final AddRedeemForOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The second check rejects a password made only of spaces: "  " trims to empty.
		if (TextUtils.isEmpty(this.activity.passwordEditText.getText().toString()) || TextUtils.isEmpty(this.activity.passwordEditText.getText().toString().trim())) {
			this.activity.passwordText = "";
			this.activity.showToast("密码不能为空！");
			return;
		}
		// Stored trimmed, so surrounding spaces are not sent from this click.
		this.activity.passwordText = this.activity.passwordEditText.getText().toString().trim();
		new RedeemCheckTask().execute(new Void[0]);
	}

	private class RedeemCheckTask extends AsyncTask<Void, Void, String> {
		/**
		 * Set on the worker thread by doInBackground and read in onPostExecute; null means
		 * checkOther yielded no member.
		 */
		private OtherUserInfo otherUserInfo;

		private String post(String method) {
			Map<String, String> requestMap = new HashMap<String, String>();
			requestMap.put("invok", "OtherOrder");
			requestMap.put("method", method);
			requestMap.put("other_user_sn", activity.cachedMemberNo);
			// Only getBonus carries the member password; checkOther sends just the member number
			// with the caller's own username and token.
			if ("getBonus".equals(method)) {
				requestMap.put("other_user_pass", activity.passwordText);
			}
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
			activity.showLoading("验证中，请稍后！");
		}

		/** checkOther, then getBonus once the member is found; the reply that ends it is returned. */
		@Override
		protected String doInBackground(Void... params) {
			String result = post("checkOther");
			try {
				// A reply that does not parse, or parses without member info, ends the chain and
				// goes to onPostExecute as it is.
				otherUserInfo = new OtherUserInfoResponse(result).getOtherUserInfo();
			} catch (Exception e) {
				return result;
			}
			if (otherUserInfo == null) {
				return result;
			}
			// When both calls run, only this reply reaches onPostExecute; the checkOther reply is
			// dropped.
			return post("getBonus");
		}

		@Override
		protected void onPostExecute(String result) {
			activity.dismissLoading();
			if (result == null || "".equals(result)
					|| "HTTP_RESPONSE_ERROR".equals(result)) {
				activity.showToast(activity.getString(R.string.network_exception));
				return;
			}
			String respCode = null;
			String errorMessage = null;
			try {
				SimpleResponse response = new SimpleResponse(result);
				respCode = response.getResponseCode();
				errorMessage = response.getResponseMessage();
			} catch (Exception e) {
				Global.warn("====================解析数据出错" + e.toString());
				activity.showToast(activity.getString(R.string.sorry_no_data));
				return;
			}
			// otherUserInfo must also be set, so a checkOther reply with code "1" but no member
			// info does not count as verified.
			if ("1".equals(respCode) && otherUserInfo != null) {
				MyApplication.getInstance().cartVerifiedMap.put(activity.cachedMemberNo, true);
				MyApplication.getInstance().cartRealIdKindMap.put(activity.cachedMemberNo,
						otherUserInfo.getRealIdKind());
				MyApplication.getInstance().cartPasswordMap.put(activity.cachedMemberNo,
						activity.passwordText);
				activity.showToast("验证成功！");
				Intent intent = new Intent(activity.getApplicationContext(),
						AddProductActivity.class);
				intent.putExtra("goods_type", "2");
				intent.putExtra("tag", "other_integral");
				intent.putExtra("password", activity.passwordText);
				intent.putExtra("otherUserInfo", otherUserInfo);
				activity.startActivity(intent);
				// Finished after the next screen starts, so going back from AddProductActivity
				// does not return here.
				activity.finish();
			} else if (!TextUtils.isEmpty(errorMessage)) {
				activity.showToast(errorMessage);
			}
		}
	}

}
