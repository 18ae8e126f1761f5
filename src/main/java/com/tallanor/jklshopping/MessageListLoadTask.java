/*
 * Runs the site-message list request on a worker thread with the session's username and token,
 * then parses the reply as a MessageListResponse on the UI thread. The parsed list reaches
 * MessgeListActivity as an ArrayList extra, so the response model must hand back an ArrayList.
 * Other outcomes end in a network toast, the session error screen, the server's message or a
 * no-data toast.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.MessageListResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Fetches the member's site messages for SettingActivity and, on success, opens
 * MessgeListActivity with them. Handler message 1 is sent before the request and message 2 after
 * the result is handled.
 */
class MessageListLoadTask extends AsyncTask<Void, Void, String> {
    /**
     * The settings screen whose handler counts this request and whose helpers show every outcome.
     */
    final SettingActivity settingActivity;

    MessageListLoadTask(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        settingActivity.handler.sendEmptyMessage(1);
    }

    @Override
    protected String doInBackground(Void... params) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("invok", "WebsiteMessage");
        param.put("method", "getWebsiteMessageList");
        param.put("username", MyApplication.getInstance().username);
        param.put("token", MyApplication.getInstance().token);
        // Blocking call; the raw reply, including the HTTP_RESPONSE_ERROR marker, goes unchanged
        // to onPostExecute.
        String result = HttpUtil.post(new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build(), param);
        Global.warn(" =====================result :  " + result
                + "==============================");
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // These three values are filtered out before parsing, so the parser never sees an empty
        // reply.
        if (result == null || "".equals(result)
                || "HTTP_RESPONSE_ERROR".equals(result)) {
            Toast toast = Toast.makeText(
                    settingActivity.getApplicationContext(),
                    R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // All three stay null when the constructor throws, so a parse failure lands in the
            // no-data branch.
            List<?> messageList = null;
            String responseCode = null;
            String responseMessage = null;
            try {
                MessageListResponse response = new MessageListResponse(result);
                messageList = response.getMessageList();
                responseCode = response.getResponseCode();
                responseMessage = response.getResponseMessage();
            } catch (JSONException e) {
                Global.warn("====================解析数据出错" + e.toString());
            }
            // Code "1" with messages opens the list, code "1" without any shows "no data", and
            // code "0" reports the server message.
            if ("1".equals(responseCode) && messageList != null) {
                // An empty list still opens the screen; only a null list is rejected.
                Intent intent = new Intent(
                        settingActivity.getApplicationContext(),
                        MessgeListActivity.class);
                // The cast throws ClassCastException if the list is not an ArrayList, and its
                // elements must be serializable to travel in the extra.
                intent.putExtra("messageContentList", (ArrayList<?>) messageList);
                settingActivity.startActivity(intent);
            } else if ("0".equals(responseCode) && responseMessage != null) {
                if (settingActivity.isSessionExpired(responseMessage)) {
                    settingActivity.showSessionError(false);
                } else if (!TextUtils.isEmpty(responseMessage)) {
                    settingActivity.showToast(responseMessage);
                }
            } else {
                // Also reached for code "0" with a null message.
                settingActivity.showToast(settingActivity.getString(R.string.sorry_no_data));
            }
        }
        // Outside the if, so the network-failure path sends it too.
        settingActivity.handler.sendEmptyMessage(2);
    }
}
