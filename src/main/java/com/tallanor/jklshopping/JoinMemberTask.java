/*
 * Posts the join-member request built from fields that RecommendSecondActivity holds, on a worker
 * thread, then acts on the reply on the UI thread. The chosen service centre comes from
 * companyList at companyIndex, and the spouse fields carry values only when hasSpouse is set. On
 * success it opens RecommendResultActivity with the result and finishes the form screen. Otherwise
 * it shows the server message, the session error screen, or a no-data or network toast. Handler
 * message 4 is sent before the request and message 2 after it.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.CompanyInfo;
import com.tallanor.jklshopping.model.RecommendResult;
import com.tallanor.jklshopping.model.RecommendResultResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Registers the new member of RecommendSecondActivity's form (filled in by validateAndSubmit) and
 * shows the result: the member's number and password and the service centre.
 */
class JoinMemberTask extends AsyncTask<Void, Void, String> {
	final RecommendSecondActivity activity;
	JoinMemberTask(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.handler.sendEmptyMessage(4);
	}

	@Override
	protected String doInBackground(Void... params) {
		String urlAll =new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build();
		Map<String, String> parames = new HashMap<String, String>();
		parames.put("invok", "UserInfo");
		parames.put("method", "JoinMember");
		parames.put("intro_no", activity.referralCode);
		// Read from the worker thread: companyIndex must be a valid index into companyList, and
		// its element a CompanyInfo, or this throws before any request is sent.
		parames.put("service_no", ((CompanyInfo) activity.companyList.get(activity.companyIndex)).getServiceNo());
		parames.put("mb_name", activity.chineseName);
		parames.put("id_card", activity.idCard);
		parames.put("mobile", activity.phone);
		parames.put("province", activity.province);
		parames.put("address", activity.address);
		// Without a spouse both spouse keys are still sent, as empty strings, so the server always
		// gets the same set of keys.
		parames.put("spouse_name", activity.hasSpouse ? activity.spouseName : "");
		parames.put("spouse_id_card", activity.hasSpouse ? activity.spouseIdCard : "");
		parames.put("username",MyApplication.getInstance().username);
		parames.put("token", MyApplication.getInstance().token);
		String result = HttpUtil.post(urlAll, parames);
		Global.warn(" =====================result :  "
				+ result + "==============================");
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Sent first, so it goes out on every outcome.
		activity.handler.sendEmptyMessage(2);
		String responseMessage = null, responseCode = null;
		RecommendResult recommendResult = null;
		if (null != result && !"".equals(result) && !"HTTP_RESPONSE_ERROR".equals(result)) {
			try {
				RecommendResultResponse response = new RecommendResultResponse(result);
				recommendResult = response.getRecommendResult();
				responseCode = response.getResponseCode();
				responseMessage = response.getResponseMessage();
			} catch (JSONException e) {
				Global.warn("====================解析数据出错" + e.toString());
			}
			// Example: code "1" with a result object opens the result screen. Code "1" without
			// one, a parse failure, or any unknown code all fall through to the no-data toast.
			if ("1".equals(responseCode) && recommendResult != null) {
				Intent intent = new Intent(activity.getApplicationContext(), RecommendResultActivity.class);
				intent.putExtra("recommendResult", recommendResult);
				activity.startActivity(intent);
				// Finishing the form removes it from the back stack, so Back from the result
				// screen does not return to it.
				activity.finish();
			} else if ("0".equals(responseCode) && null != responseMessage) {
				if (activity.isSessionExpired(responseMessage)) {
					activity.showSessionError(true);
				} else if (!TextUtils.isEmpty(responseMessage)) {
					activity.showToast(responseMessage);
				}
			} else {
				// Also reached for code "0" with a null message, because that branch requires a
				// message.
				activity.showToast(activity.getString(R.string.sorry_no_data));
			}
		} else {
			activity.showToast(activity.getString(R.string.network_exception));
		}
	}
}
