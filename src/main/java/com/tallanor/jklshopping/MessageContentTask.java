/*
 * Fetches the full content of one site message in the background and opens it in
 * MessageDetailActivity. Message 4 goes to the activity's handler before the request, and message
 * 5 at the start of onPostExecute. The reply is parsed into a MessageDetailResponse. On success
 * the list item is marked read and the detail is passed on in an Intent. A network error, parse
 * error, missing detail or server failure ends in a toast or the session error instead.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.MessageContent;
import com.tallanor.jklshopping.model.MessageDetail;
import com.tallanor.jklshopping.model.MessageDetailResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class MessageContentTask extends AsyncTask<Void, Void, String> {
    final MessgeListActivity activity;
    private String sendId;
    private String messageId;
    private MessageContent messageItem;


    MessageContentTask(MessgeListActivity activity, String sendId, String messageId, MessageContent messageItem){
        this.activity = activity;
        this.sendId = sendId;
        this.messageId = messageId;
        this.messageItem = messageItem;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.handler.sendEmptyMessage(4);
    }

    @Override
    protected String doInBackground(Void... args) {
        // message_id and send_id together identify the message; username and token come from the
        // application instance.
        Map<String, String> params = new HashMap<String, String>();
        params.put("invok", "WebsiteMessage");
        params.put("method", "getWebsiteMessageContent");
        params.put("message_id", messageId);
        params.put("send_id", sendId);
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
        // Sent before any check so that it pairs with message 4 on every path, including error
        // paths.
        activity.handler.sendEmptyMessage(5);
        String responseCode = null;
        String responseMessage = null;
        MessageDetail messageDetail = null;

        // A null, empty or HTTP_RESPONSE_ERROR result counts as a network failure, and parsing is
        // skipped.
        if (result == null || "".equals(result)||"HTTP_RESPONSE_ERROR".equals(result)) {
            // 请求错误
            Toast toast = Toast.makeText(activity
                            .getApplicationContext(),
                    R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else{
            try {
                MessageDetailResponse response = new MessageDetailResponse(result);
                messageDetail = response.getMessageDetail();
                responseCode  = response.getResponseCode();
                responseMessage = response.getResponseMessage();
            } catch (JSONException e) {
                Global.warn("====================实例化pushGoodsList对象出错,解析数据出错"
                        + e.toString());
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
                messageDetail = null;
            }

            // After a parse error, responseCode is still null, so none of the branches below run.
            if("1".equals(responseCode) && messageDetail!=null){
                // The shared list item is updated in place, so the adapter draws it grey instead
                // of black the next time the row is drawn.
                messageItem.setIsRead("1");
                Intent intent = new Intent(
                        activity.getApplicationContext(),
                        MessageDetailActivity.class);
                // putExtra accepts the detail only because MessageDetail is Serializable or
                // Parcelable.
                intent.putExtra("messageDetail", messageDetail);
                activity.startActivity(intent);

            }else if("1".equals(responseCode) && messageDetail == null ){
                // A success code that comes without a detail object is treated as having no data.
                if(activity.toast == null)
                    activity.toast = Toast.makeText(activity.getApplicationContext(),
                            R.string.sorry_no_data, Toast.LENGTH_SHORT);
                else
                    activity.toast.setText(R.string.sorry_no_data);
                activity.toast.setGravity(
                        Gravity.CENTER, 0, 0);
                activity.toast.show();
            }else if("0".equals(responseCode) ){
                if (responseMessage != null) {
                    // A code of 0 with an expired-session message shows the session error; any
                    // other non-empty message is shown in a toast.
                    if (activity.isSessionExpired(responseMessage)) {
                        activity.showSessionError(true);
                    } else {
                        if (!TextUtils.isEmpty(responseMessage)) {
                            Toast toast = Toast.makeText(activity.getApplicationContext(), responseMessage, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }
            }
        }
    }
}
