/*
 * Checks a referral code with the server in the background and applies the result to the activity.
 * It reads activity.referralCode, which ReferrerSearchClickListener sets before executing.
 * Messages 1 and 2 go to the activity's handler around the request, so the progress dialog is
 * shown and then released. On success the returned name is stored in verifiedCode, shown in
 * userNameEt, and referralVerified is set. Every other outcome shows a toast.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.IntroResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class ReferrerVerifyTask extends AsyncTask {
	final RecommendSecondActivity activity;
	ReferrerVerifyTask(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	protected String requestReferrerInfo(Void... params) {
		String result = null;
		String urlAll =new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build();
		Map parames = new HashMap();
		parames.put("invok", "UserInfo");
		parames.put("method", "GetIntroName");
		// The code is sent together with the logged-in user's username and token.
		parames.put("intro_no", activity.referralCode);
		parames.put("username",MyApplication.getInstance().username);
		parames.put("token", MyApplication.getInstance().token);
		result = HttpUtil.post(urlAll, parames);
		Global.warn(" =====================result :  "
				+ result + "==============================");
		return result;
	}

	protected void handleResult(String result) {
		super.onPostExecute(result);
		// Sent first so the pending count drops on every outcome, failures included.
		activity.handler.sendEmptyMessage(2);
		IntroResponse response = null;
		String responseMessage = null, responseCode = null,introName = null;
		// A null, empty or HTTP_RESPONSE_ERROR result is reported as a network exception.
		if (null != result && !"".equals(result) && !"HTTP_RESPONSE_ERROR".equals(result)) {
			try {
				response = new IntroResponse(result);
				introName=response.getIntroName();
				responseCode = response.getResponseCode();
				responseMessage = response.getResponseMessage();
			} catch (JSONException e) {
				Global.warn("====================实例化pushGoodsList对象出错,解析数据出错" + e.toString());
				if(activity.toast==null) {
					// The activity's shared toast is reused, so a repeated no-data message
					// replaces the last one instead of stacking.
					activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
				} else {
					activity.toast.setText(R.string.sorry_no_data);
				}
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
				Global.warn("====================解析数据出错" + e.toString());
				// Clearing the name means a reply that fails partway through parsing is never
				// taken as verified.
				introName = null;
			}
			if ("1".equals(responseCode)&&introName!=null) {
				activity.showToast("推荐人验证成功！");
				activity.verifiedCode=introName;
				activity.userNameEt.setText(activity.verifiedCode);
				activity.referralVerified=true;
			}else if("1".equals(responseCode)&&introName==null){
				if(activity.toast==null) {
					activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
				} else {
					activity.toast.setText(R.string.sorry_no_data);
				}
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
			}else if ("0".equals(responseCode) && null != responseMessage) {
				// When the activity reads a code 0 message as session expiry, the session error
				// opens; other messages are shown as a centered toast.
				if (activity.isSessionExpired(responseMessage)) {
					activity.showSessionError(true);
				}else{
					if(!TextUtils.isEmpty(responseMessage)) {
						Toast toast = Toast.makeText(activity.getApplicationContext(), responseMessage, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			}
		}else{
			Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestReferrerInfo((Void[]) params);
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
