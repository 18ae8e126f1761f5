/*
 * Requests the signed-in user's collection list for SettingActivity. onPreExecute sends message 1
 * to the activity's handler. doInBackground posts the Collection request with the username and
 * token held in MyApplication. onPostExecute parses the reply and either opens
 * MyCollectionActivity with the list or shows a toast, then sends message 2.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.CollectionGoodsListResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

class CollectionLoadTask extends AsyncTask<Void, Void, String> {
    final SettingActivity settingActivity;

    CollectionLoadTask(SettingActivity activity) {
        settingActivity = activity;
    }

    /**
     * Runs on the worker thread and returns the reply body unchanged, including whatever
     * HttpUtil.post returns on failure, for onPostExecute to judge.
     */
    protected String fetchCollection(Void... unusedParams) {
        final String ACTION = "Collection"; // my collection
        String url;
        // 构建URL
        url = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build();
        // 构建参数
        Map<String, String> param = new HashMap<String, String>();
        param.put("invok", ACTION);
        param.put("username", MyApplication.getInstance().username);
        param.put("token", MyApplication.getInstance().token);
        String result = HttpUtil.post(url, param);
        Global.warn(" =====================result :  " + result
                + "==============================");
        return result;
    }

    /**
     * Runs on the UI thread. A null, empty or HTTP_RESPONSE_ERROR reply counts as a network
     * failure; any other reply is parsed, and the response code picks the branch.
     */
    protected void showCollectionResult(String result) {
        super.onPostExecute(result);
        if (result == null || "".equals(result)
                || "HTTP_RESPONSE_ERROR".equals(result)) {
            Toast toast = Toast.makeText(
                    settingActivity.getApplicationContext(),
                    R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            List<?> collectionGoodsList = null;
            String responseCode = null;
            String responseMessage = null;
            // If parsing throws, responseCode stays null, so none of the branches below match and
            // the no-data toast from the catch block is the only feedback.
            try {
                CollectionGoodsListResponse collectionGoodsListResponse = new CollectionGoodsListResponse(
                        result);
                collectionGoodsList = collectionGoodsListResponse
                        .getGoodsList();
                responseCode = collectionGoodsListResponse.getResponseCode();
                responseMessage = collectionGoodsListResponse
                        .getResponseMessage();
            } catch (JSONException e) {
                Global.warn("====================实例化pushGoodsList对象出错,解析数据出错"
                        + e.toString());
                // The activity keeps a single toast, so a new message replaces the text of the
                // existing toast instead of creating another one.
                if (settingActivity.toast == null) {
                    settingActivity.toast = Toast.makeText(
                            settingActivity.getApplicationContext(),
                            R.string.sorry_no_data, Toast.LENGTH_SHORT);
                } else {
                    settingActivity.toast.setText(R.string.sorry_no_data);
                }
                settingActivity.toast.setGravity(Gravity.CENTER, 0, 0);
                settingActivity.toast.show();
                Global.warn("====================解析数据出错" + e.toString());
            }
            // Code "1" with a list opens the collection screen. The cast requires the parsed list
            // to be an ArrayList, and it travels through the Serializable overload of putExtra.
            if ("1".equals(responseCode) && collectionGoodsList != null) {
                Intent intent = new Intent(
                        settingActivity.getApplicationContext(),
                        MyCollectionActivity.class);
                intent.putExtra("collectionGoodsList",
                        (ArrayList<?>) collectionGoodsList);
                settingActivity.startActivity(intent);
            } else if ("1".equals(responseCode) && collectionGoodsList == null) {
                if (settingActivity.toast == null) {
                    settingActivity.toast = Toast.makeText(
                            settingActivity.getApplicationContext(),
                            R.string.sorry_no_data, Toast.LENGTH_SHORT);
                } else {
                    settingActivity.toast.setText(R.string.sorry_no_data);
                }
                settingActivity.toast.setGravity(Gravity.CENTER, 0, 0);
                settingActivity.toast.show();
            } else if ("0".equals(responseCode) && responseMessage != null) {
                if (settingActivity.isSessionExpired(responseMessage)) {
                    settingActivity.showSessionError(false);
                } else if (!TextUtils.isEmpty(responseMessage)) {
                    Toast toast = Toast.makeText(
                            settingActivity.getApplicationContext(),
                            responseMessage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
        // Sent on every path of this method, including network and parse failures, so each run
        // that reaches onPostExecute pairs it with the message 1 from onPreExecute.
        settingActivity.handler.sendEmptyMessage(2);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        settingActivity.handler.sendEmptyMessage(1);
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchCollection(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showCollectionResult(result);
    }
}
