/*
 * Logs the current user out in the background: it shows a loading message, posts a Logout request
 * with the application's username and token, then handles the reply on the UI thread. A null,
 * empty or HTTP_RESPONSE_ERROR result gives a network toast; otherwise the body is parsed as a
 * SimpleResponse whose code decides the outcome. Code "1" marks the application as logged out,
 * closes PersonalDataManagerActivity and broadcasts a navigation request, while code "0" may start
 * the session error flow.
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

class LogoutTask extends AsyncTask<Void, Void, String> {

    final PersonalDataManagerActivity activity;


    LogoutTask(PersonalDataManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading("正在退出，请稍后！");
    }

    @Override
    protected String doInBackground(Void... args) {

        // Runs on a worker thread, and only values read from MyApplication go into the request;
        // nothing is read from the activity's views.
        Map<String, String> params = new HashMap<String, String>();
        params.put("invok", "Logout");
        params.put("username",MyApplication.getInstance().username);
        params.put("token",MyApplication.getInstance().token);
        UrlBuilder builder = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php");
        String url = builder.build();

        String result = HttpUtil.post(url, params);

        Global.warn(" =====================result :  " + result + "==============================");

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.dismissLoading();
        // HTTP_RESPONSE_ERROR is handled the same way as a missing or empty body, with one network
        // toast.
        if (result == null || "".equals(result) || "HTTP_RESPONSE_ERROR".equals(result)) {
            Toast toast = Toast.makeText(activity.getApplicationContext(),R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            SimpleResponse response = null;
            String responseCode = null;
            String responseMessage = null;
            // If parsing throws, responseCode stays null, so after the toast below neither the "1"
            // nor the "0" branch runs.
            try {
                response = new SimpleResponse(result);
                responseCode = response.getResponseCode();
                responseMessage = response.getResponseMessage();
            }catch (JSONException e) {
                Global.warn("====================解析数据出错" + e.toString());
                // The activity's shared toast is reused when it exists, so repeated failures
                // replace its text instead of creating more toasts.
                if(activity.toast == null){
                    activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
                }else{
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
                Global.warn("====================解析数据出错" + e.toString());
            }
            if ("1".equals(responseCode)) {
                activity.showToast(responseMessage);
                // Cleared before the broadcast is sent, so whatever handles it already sees
                // loggedIn as false.
                MyApplication.getInstance().loggedIn = false;
                activity.finish();
                Intent intent = new Intent("com.tallanor.jklshopping.app.action.GO_TO_ACTIVITY");
                intent.putExtra("tag","my");
                activity.sendBroadcast(intent);
            } else if ("0".equals(responseCode) && responseMessage != null) {
                // With code "0", a message that isSessionExpired accepts forces a new login. Any other
                // non-empty message is shown as a toast.
                if(activity.isSessionExpired(responseMessage)){
                    activity.showSessionError(true);
                }else if (!TextUtils.isEmpty(responseMessage)) {
                    Toast toast = Toast.makeText(activity.getApplicationContext(), responseMessage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
    }
}
