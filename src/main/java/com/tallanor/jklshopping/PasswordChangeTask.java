/*
 * Sends a password change request for the logged-in user in the background and reports the
 * server's reply on the UI thread. onPreExecute posts message 1 to the activity's handler, and
 * handleResult posts 2 to close that bracket. The two execute arguments are the old and new
 * passwords. The new one is kept in a field so a successful reply can store it.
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
import com.tallanor.jklshopping.util.ToastUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class PasswordChangeTask extends AsyncTask {
	private String oldPassword, newPassword;
	final PersonalRestPassword activity;

	PasswordChangeTask(PersonalRestPassword activity) {
		this.activity = activity;
	}

	protected String requestPasswordChange(String... params) {
		String result = null;
		// Needs exactly two strings, old password first.
		oldPassword = params[0];
		newPassword = params[1];
		String url = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build();
		Map parames = new HashMap();
		parames.put("invok", "Password");
		parames.put("method", "changePassword");
		parames.put("username", MyApplication.getInstance().username);
		parames.put("oldPwd", oldPassword);
		parames.put("newPwd", newPassword);
		result = HttpUtil.post(url, parames);
		Global.warn(" =====================result :  " + result
				+ "==============================");
		return result;
	}

	protected void handleResult(String result) {
		super.onPostExecute(result);
		// Sent before any parsing, so it goes out on every outcome.
		activity.handler.sendEmptyMessage(2);
		SimpleResponse response = null;
		String responseCode = null, responseMessage = null;
		// A null, empty or HTTP_RESPONSE_ERROR result is treated as a network failure.
		if (null != result && !"".equals(result)
				&& !"HTTP_RESPONSE_ERROR".equals(result)) {
			try {
				response = new SimpleResponse(result);
				responseCode = response.getResponseCode();
				responseMessage = response.getResponseMessage();
			} catch (JSONException e) {
				Global.warn("====================实例化Normal对象出错,解析数据出错"
						+ e.toString());
				ToastUtil.showToast(activity.getApplicationContext(),
						R.string.sorry_no_data);
				Global.warn("====================解析数据出错" + e.toString());
			}
			if ("1".equals(responseCode)) {
				ToastUtil.showToast(activity.getApplicationContext(),
						responseMessage);
				// The saved password in preferences is replaced only when the activity's
				// isSavePassword flag is set.
				if (activity.isSavePassword) {
					activity.pref.edit()
							.putString("password", newPassword).commit();
				}
			} else if ("0".equals(responseCode) && null != responseMessage) {
				// When the activity reads a code 0 message as session expiry, it shows the session
				// error instead of the message.
				if (activity.isSessionExpired(responseMessage)) {
					activity.showSessionError(true);
				} else {
					if(!TextUtils.isEmpty(responseMessage)) {
						Toast toast = Toast.makeText(activity.getApplicationContext(), responseMessage, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			}
		} else {
			ToastUtil.showToast(activity.getApplicationContext(),
					R.string.network_exception);
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestPasswordChange((String) params[0], (String) params[1]);
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.handler.sendEmptyMessage(1);
	}

}
