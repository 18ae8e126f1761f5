/*
 * Posts a dropCollection request with the goods id, username and token on a background thread,
 * then handles the reply on the UI thread. A reply code of "1" records the id in
 * MyCollectionActivity.selectedItems and posts message 3. A code of "0" either triggers the
 * session-expired path or toasts the server's message.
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

/**
 * Removes one goods from the member's collection by goods_id. On success the id goes into
 * selectedItems with message 3; message 2 is sent once on every outcome.
 */
class DropCollectionTask extends AsyncTask<Void, Void, String> {
    final MyCollectionActivity activity;
    private String goodsId;

    DropCollectionTask(MyCollectionActivity activity, String goodsId) {
        this.activity = activity;
        this.goodsId = goodsId;
    }

    @Override
    protected String doInBackground(Void... args) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("invok", "Collection");
        params.put("method", "dropCollection");
        params.put("goods_id", goodsId);
        params.put("username", MyApplication.getInstance().username);
        params.put("token", MyApplication.getInstance().token);

        UrlBuilder builder = new UrlBuilder(
                "https://www.shop.example/NewMBST/mobileApp.php");

        // The post result is returned unchanged. onPostExecute treats null, an empty string and
        // the literal HTTP_RESPONSE_ERROR as a network failure.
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

        if (result == null || "".equals(result) || "HTTP_RESPONSE_ERROR".equals(result)) {
            Toast toast = Toast.makeText(activity.getApplicationContext(),
                    R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // A JSONException leaves responseCode null, so neither branch below runs. The
            // activity's single toast is reused, so repeated parse failures update one toast
            // instead of creating new ones.
            try {
                SimpleResponse response = new SimpleResponse(result);
                responseCode = response.getResponseCode();
                responseMessage = response.getResponseMessage();
            } catch (JSONException e) {
                Global.warn("====================解析数据出错" + e.toString());
                if (activity.toast == null)
                    activity.toast = Toast.makeText(activity.getApplicationContext(),
                            R.string.sorry_no_data, Toast.LENGTH_SHORT);
                else
                    activity.toast.setText(R.string.sorry_no_data);
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
            }

            // Any code other than "1" or "0", and a "0" without a message, ends here with nothing
            // shown.
            if ("1".equals(responseCode)) {
                activity.selectedItems.add(goodsId);
                activity.handler.sendEmptyMessage(3);
            } else if ("0".equals(responseCode) && responseMessage != null) {
                // isSessionExpired decides from the message text whether the session has lapsed.
                // Only then is showSessionError called; otherwise a non-empty message is toasted.
                if (activity.isSessionExpired(responseMessage)) {
                    activity.showSessionError(true);
                } else if (!TextUtils.isEmpty(responseMessage)) {
                    Toast toast = Toast.makeText(activity.getApplicationContext(),
                            responseMessage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
        // Sent on every path, including network and parse failures, so the handler gets it exactly
        // once per task.
        activity.handler.sendEmptyMessage(2);
    }
}
