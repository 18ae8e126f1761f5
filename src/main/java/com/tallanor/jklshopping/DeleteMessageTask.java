/*
 * Deletes one site message on the server in the background and reports the outcome to the message
 * list screen. doInBackground posts the request with the current username and token. Back on the
 * UI thread, onPostExecute shows a toast for a network error, a parse error or a failure message.
 * On success it records the id in selectedItems and sends message 3 to the activity's handler.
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
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class DeleteMessageTask extends AsyncTask<Void, Void, String> {
    final MessgeListActivity activity;
    private String smsId;


    DeleteMessageTask(MessgeListActivity activity, String smsId){
        this.activity = activity;
        this.smsId = smsId;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(Void... args) {
        // The invok and method values name the server call, sms_id names the message to delete,
        // and username and token come from the application instance.
        Map<String, String> params = new HashMap<String, String>();
        params.put("invok", "WebsiteMessage");
        params.put("method", "delWebsiteMessage");
        params.put("sms_id", smsId);
        params.put("username", MyApplication.getInstance().username);
        params.put("token", MyApplication.getInstance().token);

        UrlBuilder builder = new UrlBuilder(
                "https://www.shop.example/NewMBST/mobileApp.php");

        String result = HttpUtil.post(builder.build(), params);

        Global.warn(" =====================result :  " + result
                + "==============================");

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        String responseCode = null;
        String responseMessage = null;

        // A null, empty or HTTP_RESPONSE_ERROR result is treated as a network failure, and parsing
        // is skipped.
        if (result == null || "".equals(result)||"HTTP_RESPONSE_ERROR".equals(result)) {
            // 请求错误
            Toast toast = Toast.makeText(activity
                            .getApplicationContext(),
                    R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else{
            try {
                SimpleResponse response = new SimpleResponse(result);
                responseCode  = response.getResponseCode();
                responseMessage = response.getResponseMessage();
            } catch (JSONException e) {
                Global.warn("====================实例化pushGoodsList对象出错,解析数据出错"
                        + e.toString());
                // The activity's single toast is reused when it exists, so repeated parse errors
                // replace its text instead of stacking new toasts.
                if(activity.toast == null)
                    activity.toast = Toast.makeText(activity.getApplicationContext(),
                            R.string.sorry_no_data, Toast.LENGTH_SHORT);
                else
                    activity.toast.setText(R.string.sorry_no_data);

                activity.toast.setGravity(
                        Gravity.CENTER, 0, 0);
                activity.toast.show();
                Global.warn("====================解析数据出错"
                        + e.toString());
            }

            // If parsing failed, responseCode is still null and neither branch runs. Message 3 is
            // sent before message 2 below, so the success is counted before completion is checked.
            if("1".equals(responseCode) ){
                activity.selectedItems.add(smsId);
                activity.handler.sendEmptyMessage(3);

            }else if("0".equals(responseCode) ){
                if (responseMessage != null) {
                    // An expired-session message shows the session error instead of a toast; any
                    // other non-empty message is shown as it stands.
                    if (activity.isSessionExpired(responseMessage)) {
                        activity.showSessionError(true);
                    } else {
                        if (!TextUtils.isEmpty(responseMessage)) {
                            Toast toast = Toast.makeText(activity.getApplicationContext(),
                                    responseMessage, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }

                }
            }
        }
        // Message 2 is sent once on every outcome, including network and parse errors.
        activity.handler.sendEmptyMessage(2);
    }
}
