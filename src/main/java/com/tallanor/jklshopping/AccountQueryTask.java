/*
 * Fetches the logged-in user's account month list from the mobile API on a worker thread and
 * routes the outcome back to AccountQueryActivity. onPreExecute sends handler message 1.
 * doInBackground posts the invok, username and token fields read from MyApplication. onPostExecute
 * passes the raw string to handleResponse, which sends message 2 before anything else. A parsed
 * code of "1" with a month list opens DataQueryActivity; other outcomes end in a toast or in the
 * activity's showSessionError.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.AccountMonthResult;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

class AccountQueryTask extends AsyncTask<Void, Void, String> {

	final AccountQueryActivity activity;
	
	AccountQueryTask(AccountQueryActivity accountQueryActivity) {
		super();
		this.activity = accountQueryActivity;
	}

	/**
	 * Runs on the worker thread and returns whatever HttpUtil.post gives back; handleResponse
	 * treats null, empty or the HTTP_RESPONSE_ERROR marker as a failed request.
	 */
	protected String requestAccountData(Void[] params) {
		Map<String, String> postParameters = new HashMap<String, String>();
		postParameters.put("invok", "MoneypvDetail");
		postParameters.put("username", MyApplication.getInstance().username);
		postParameters.put("token", MyApplication.getInstance().token);
		String reuslt = HttpUtil.post(
				new UrlBuilder("https://api.example/NewMBST/mobileApp.php")
						.build(),
				postParameters);
		Global.warn(" =====================result :  " + reuslt
				+ "==============================");
		return reuslt;
	}

	/**
	 * Runs on the UI thread; message 2 goes out first, so the activity receives it on every path,
	 * including a network failure.
	 */
	protected void handleResponse(String result) {
		List<String> monthList = null;
		String code = null;
		String value = null;
		super.onPostExecute(result);
		this.activity.handler.sendEmptyMessage(2);
		if (result != null && !"".equals(result)
				&& !"HTTP_RESPONSE_ERROR".equals(result)) {
			try {
				AccountMonthResult object = new AccountMonthResult(result);
				monthList = object.getMonthList();
				code = object.getCode();
				value = object.getMessage();
				Global.warn("monthList" + monthList);

			} catch (JSONException e) {
				// If parsing fails, code stays null, so none of the branches below match and this
				// no-data toast is all the user sees.
				Global.warn("====================实例化imageExList对象出错,解析数据出错"
						+ e.toString());
				// The activity's single toast is reused by changing its text, so repeated results
				// replace one message instead of queuing several.
				if (this.activity.toast == null) {
					this.activity.toast = Toast.makeText(
							this.activity.getApplicationContext(), R.string.sorry_no_data,
							Toast.LENGTH_SHORT);
				} else {
					this.activity.toast.setText(R.string.sorry_no_data);
				}
				this.activity.toast.setGravity(Gravity.CENTER, 0, 0);
				this.activity.toast.show();
				Global.warn("====================解析数据出错" + e.toString());
			}

			if ("1".equals(code) && monthList != null) {
				Intent intent = new Intent(this.activity.getApplicationContext(),
						DataQueryActivity.class);
				// The cast requires getMonthList to return an ArrayList; any other List type
				// throws ClassCastException here.
				intent.putExtra("monthList", (ArrayList<String>) monthList);
				this.activity.startActivity(intent);
			} else if ("1".equals(code) && monthList == null) {
				if (this.activity.toast == null) {
					this.activity.toast = Toast.makeText(
							this.activity.getApplicationContext(), R.string.sorry_no_data,
							Toast.LENGTH_SHORT);
				} else {
					this.activity.toast.setText(R.string.sorry_no_data);
				}
				this.activity.toast.setGravity(Gravity.CENTER, 0, 0);
				this.activity.toast.show();
			} else if ("0".equals(code) && value != null) {
				// A code of "0" carries a server message: text that isSessionExpired accepts
				// triggers showSessionError(true), other non-empty text is shown as is, and empty
				// text shows nothing.
				if (this.activity.isSessionExpired(value)) {
					this.activity.showSessionError(true);
				} else if (!TextUtils.isEmpty(value)) {
					Toast toast = Toast.makeText(this.activity.getApplicationContext(),
							value, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		} else {
			// Reached when the request itself failed, so a fresh network-exception toast is shown.
			Toast toast = Toast.makeText(this.activity.getApplicationContext(),
					R.string.network_exception, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.activity.handler.sendEmptyMessage(1);
	}

	
	
	@Override
	protected void onPostExecute(String result) {
		handleResponse(result);
	}

	@Override
	protected String doInBackground(Void... params) {
		return requestAccountData(params);
	}

	

}
