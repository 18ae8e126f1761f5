/*
 * Performs the login request off the UI thread and applies the result on it. onPreExecute tells
 * the activity's handler to show the progress dialog, and doInBackground posts the credentials
 * through HttpUtil. onPostExecute passes the raw response to handleResult, which releases the
 * dialog, parses a UserInfoResponse and then saves the user and closes the screen, shows a toast,
 * or reports an expired session.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

import com.tallanor.jklshopping.model.UserInfo;
import com.tallanor.jklshopping.model.UserInfoResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

class LoginTask extends AsyncTask<String, Void, String> {

	final LoginActivity activity;

	/**
	 * Kept from the request so handleResult can attach the typed credentials to the parsed
	 * UserInfo before saving it.
	 */
	private String username;
	private String password;

	LoginTask(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Message 1 makes LoginHandler count a pending request and show its dialog.
	 */
	@SuppressWarnings("unused")
	protected void onPreExecute() {
		super.onPreExecute();
		activity.handler.sendEmptyMessage(1);
	}

	protected String requestLogin(String... params) {
		String result = "";
		username = params[0];
		password = params[1];
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("invok", "Login");
		paramsMap.put("username", username);
		paramsMap.put("password", password);

		UrlBuilder urlBuilder = new UrlBuilder("https://www.mall.example/NewMBST/mobileApp.php");
		String urlString = urlBuilder.build();
		result = HttpUtil.post(urlString, paramsMap);
		Global.warn(" =====================result :  " + result + "==============================");
		return result;
	}

	protected void handleResult(String result) {
		super.onPostExecute(result);
		// Message 2 is sent before any parsing, so the dialog's count drops whatever the response
		// turns out to be.
		activity.handler.sendEmptyMessage(2);

		String responseCode = null;
		String responseMessage = null;

		UserInfo userInfo = null;

		// A null, empty or HTTP_RESPONSE_ERROR result is treated as a network failure and handled
		// by the final else branch.
		if (result != null && !"".equals(result) && !"HTTP_RESPONSE_ERROR".equals(result)) {

			try {

				UserInfoResponse response = new UserInfoResponse(result);
				userInfo = response.getUserInfo();
				responseCode = response.getResponseCode();
				responseMessage = response.getResponseMessage();
			} catch (JSONException e) {
				Global.warn("====================实例化pushGoodsList对象出错,解析数据出错" + e.toString());

				// The activity's toast is reused when it exists, so repeated failures replace its
				// text instead of stacking new toasts.
				if (activity.toast == null) {
					activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
				} else {
					activity.toast.setText(R.string.sorry_no_data);
				}
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();

				Global.warn("====================解析数据出错" + e.toString());
			}

			// Code 1 with a user saves it with the typed credentials and finishes the login
			// screen; code 1 without a user is reported as no data.
			if ("1".equals(responseCode) && userInfo != null) {
				userInfo.setUserName(username);
				userInfo.setPassword(password);
				activity.saveUserInfo(userInfo);
				activity.finish();
			} else if ("1".equals(responseCode) && userInfo == null) {
				if (activity.toast == null) {
					activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
				} else {
					activity.toast.setText(R.string.sorry_no_data);
				}
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
			} else if ("0".equals(responseCode) && responseMessage != null) {
				if (activity.isSessionExpired(responseMessage)) {
					activity.showSessionError(true);
				} else if (!TextUtils.isEmpty(responseMessage)) {
					Toast toast = Toast.makeText(activity.getApplicationContext(), responseMessage, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}

			}

		} else {
			Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}

	}

	@Override
	protected String doInBackground(String... params) {
		return requestLogin(params);
	}

	@Override
	protected void onPostExecute(String result) {

		handleResult(result);
	}

}
