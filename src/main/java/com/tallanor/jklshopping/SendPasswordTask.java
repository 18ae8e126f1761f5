/*
 * Asks the server to send a new password for a member number and phone number, posting off the
 * main thread. Handler messages 1 and 2 show and hide the progress dialog. On code "1" it tells
 * the user to log in with the password from the text message and closes the activity. On code "0"
 * it shows the session error or the server's message, and network and parse errors end in toasts.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.model.SimpleResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class SendPasswordTask extends AsyncTask<String, Void, String>{
	final FindPasswordActivity activity;
	/**
	 * userName and phoneNumber stay null until doInBackground copies them from the execute
	 * arguments.
	 */
	private String userName;
	private String phoneNumber;
	SendPasswordTask(FindPasswordActivity _activity) {
		super();
		this.activity = _activity;
	}
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.handler.sendEmptyMessage(1);
	}

	@Override
	protected String doInBackground(String... params) {
		// At least two arguments are required; fewer throw ArrayIndexOutOfBoundsException on the
		// background thread.
		userName = params[0];
		phoneNumber = params[1];
		String result = null;
		Map<String, String> contents = new HashMap<String, String>();
		contents.put("invok", "Password");
		contents.put("method", "sendPassword");// 动作
		contents.put("username", userName);// 会员编号
		contents.put("send_num", phoneNumber);// 手机号码
		UrlBuilder builder = new UrlBuilder("https://www.mall.example/NewMBST/mobileApp.php"); 
		String urlStr = builder.build();
		result = HttpUtil.post(urlStr, contents);
		Global.warn(" =====================result :  " + result + "==============================");
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// Message 2 goes out first on every path, so the dialog is released before any toast or
		// finish() below.
		activity.handler.sendEmptyMessage(2);
		if (null == result || "".equals(result)
				|| "HTTP_RESPONSE_ERROR".equals(result)) {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
  					R.string.network_exception, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		}else{
			String code = null;
			String msg = null;
			SimpleResponse response;
			// If parsing throws, code stays null and no branch below runs.
			try {
				response = new SimpleResponse(result);
				code = response.getResponseCode();
        msg = response.getResponseMessage();
			} catch (JSONException e) {
				Global.warn("===================="+"实例化pushGoodsList对象出错,解析数据出错" + e.toString());
				if (activity.toast == null) {
					activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
				} else {
					activity.toast.setText(R.string.sorry_no_data);
				}
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
				Global.warn("====================解析数据出错" + e.toString());
			}
			// Success closes FindPasswordActivity after the toast is queued.
			if("1".equals(code)){
				activity.showToast("请使用短信中的新密码登录我的商城！");
				activity.finish();
			}else if("0".equals(code) && msg != null){
				if(activity.isSessionExpired(msg)){
					activity.showSessionError(true);
				}else{
					if(!TextUtils.isEmpty(msg)){
						Toast toast = Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			}
		}
	}
}
