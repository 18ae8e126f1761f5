/*
 * Fetches the recommendation terms text for SettingActivity and opens RecommendTermsActivity with
 * it. onPreExecute sends message 1 to the activity's handler, and the worker thread posts the
 * RecommendTerms request with the stored username and token. The UI thread then parses the reply,
 * shows the terms or a toast, and sends message 2.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.TermsResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class RecommendTermsTask extends AsyncTask<Void, Void, String> {
    final SettingActivity settingActivity;

    RecommendTermsTask(SettingActivity activity) {
        settingActivity = activity;
    }

    /**
     * Runs on the worker thread and returns the reply unchanged, including any failure text
     * HttpUtil.post returns.
     */
    protected String fetchRecommendTerms(Void... unusedParams) {
        final String ACTION = "RecommendTerms"; // recommend terms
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
     * Runs on the UI thread. It checks for a network failure first, then parses the reply, then
     * branches on the response code.
     */
    protected void showRecommendTerms(String result) {
        super.onPostExecute(result);
        if (result == null || "".equals(result)
                || "HTTP_RESPONSE_ERROR".equals(result)) {
            Toast toast = Toast.makeText(
                    settingActivity.getApplicationContext(),
                    R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            String recommendTerms = null;
            String responseCode = null;
            String responseMessage = null;
            // A parse error leaves responseCode null, so the catch block's toast is the only
            // feedback and no branch below runs.
            try {
                TermsResponse termsResponse = new TermsResponse(
                        result);
                recommendTerms = termsResponse.getContent();
                responseCode = termsResponse.getResponseCode();
                responseMessage = termsResponse.getResponseMessage();
            } catch (JSONException e) {
                Global.warn("====================实例化pushGoodsList对象出错,解析数据出错"
                        + e.toString());
                // The activity's one toast is reused, so repeated messages replace its text
                // instead of stacking.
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
            // Code "1" with content passes the text as the termsContent extra. An empty string
            // still opens the screen, because only null is checked here.
            if ("1".equals(responseCode) && recommendTerms != null) {
                Intent intent = new Intent(
                        settingActivity.getApplicationContext(),
                        RecommendTermsActivity.class);
                intent.putExtra("termsContent", recommendTerms);
                settingActivity.startActivity(intent);
            } else if ("1".equals(responseCode) && recommendTerms == null) {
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
        // Sent on every path through this method, so each finished run pairs it with the message 1
        // from onPreExecute.
        settingActivity.handler.sendEmptyMessage(2);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        settingActivity.handler.sendEmptyMessage(1);
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchRecommendTerms(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showRecommendTerms(result);
    }
}
