/*
 * Checks the member number entered on AddGoodsForOtherActivity against the server and, when the
 * number is valid, starts adding goods to the cart for that member. onPreExecute shows the
 * activity's loading view. The worker thread posts checkOther with snText and the session's
 * username and token, and the UI thread parses the reply. A valid member is stored in the activity
 * before AddCartTask starts.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.OtherUserInfo;
import com.tallanor.jklshopping.model.OtherUserInfoResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class MemberNumberVerifyTask extends AsyncTask<Void, Void, String> {
    final AddGoodsForOtherActivity addGoodsForOtherActivity;

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        addGoodsForOtherActivity.showLoading("验证中，请稍后！");
    }

    @Override
    protected String doInBackground(Void... params) {
        return verifyMemberNumber(params);
    }

    protected String verifyMemberNumber(Void... unusedParams) {
        final String ACTION = "OtherOrder"; // other order
        final String METHOD = "checkOther"; // verify member number
        String url;
        // 构建URL
        url = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build();
        // 构建参数
        Map<String, String> param = new HashMap<String, String>();
        param.put("invok", ACTION);
        param.put("method", METHOD);
        // snText is read on the worker thread, so it must already be set when execute is called.
        param.put("other_user_sn", addGoodsForOtherActivity.snText);
        param.put("username", MyApplication.getInstance().username);
        param.put("token", MyApplication.getInstance().token);
        String result = HttpUtil.post(url, param);
        Global.warn(" =====================result :  " + result
                + "==============================");
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        applyVerification(result);
    }

    /**
     * A null, empty or HTTP_RESPONSE_ERROR reply counts as a network failure. Anything else is
     * parsed as an OtherUserInfoResponse.
     */
    protected void applyVerification(String result) {
        super.onPostExecute(result);
        if (result == null || "".equals(result)
                || "HTTP_RESPONSE_ERROR".equals(result)) {
            Toast toast = Toast.makeText(
                    addGoodsForOtherActivity.getApplicationContext(),
                    R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            OtherUserInfo otherUserInfo = null;
            String responseCode = null;
            String responseMessage = null;
            // A parse error leaves responseCode null, so after the no-data toast none of the
            // branches below match.
            try {
                OtherUserInfoResponse otherUserInfoResponse = new OtherUserInfoResponse(
                        result);
                otherUserInfo = otherUserInfoResponse.getOtherUserInfo();
                responseCode = otherUserInfoResponse.getResponseCode();
                responseMessage = otherUserInfoResponse.getResponseMessage();
            } catch (JSONException e) {
                Global.warn("====================实例化pushGoodsList对象出错,解析数据出错"
                        + e.toString());
                // The activity keeps one toast, so a newer message replaces the text of the
                // current one.
                if (addGoodsForOtherActivity.toast == null) {
                    addGoodsForOtherActivity.toast = Toast.makeText(
                            addGoodsForOtherActivity.getApplicationContext(),
                            R.string.sorry_no_data, Toast.LENGTH_SHORT);
                } else {
                    addGoodsForOtherActivity.toast
                            .setText(R.string.sorry_no_data);
                }
                addGoodsForOtherActivity.toast
                        .setGravity(Gravity.CENTER, 0, 0);
                addGoodsForOtherActivity.toast.show();
                Global.warn("====================解析数据出错" + e.toString());
            }
            // Valid number: otherUserInfo is stored before AddCartTask is created, so it is set
            // when that task starts. execute() runs the task on AsyncTask's default serial
            // executor.
            if ("1".equals(responseCode) && otherUserInfo != null) {
                addGoodsForOtherActivity.otherUserInfo = otherUserInfo;
                addGoodsForOtherActivity.showToast("会员编号验证成功！");
                addGoodsForOtherActivity.dismissLoading();
                new AddCartTask(addGoodsForOtherActivity).execute();
            } else if ("1".equals(responseCode) && otherUserInfo == null) {
                if (addGoodsForOtherActivity.toast == null) {
                    addGoodsForOtherActivity.toast = Toast.makeText(
                            addGoodsForOtherActivity.getApplicationContext(),
                            "会员编号错误！", Toast.LENGTH_SHORT);
                } else {
                    addGoodsForOtherActivity.toast.setText("会员编号错误！");
                }
                addGoodsForOtherActivity.toast
                        .setGravity(Gravity.CENTER, 0, 0);
                addGoodsForOtherActivity.toast.show();
            } else if ("0".equals(responseCode) && responseMessage != null) {
                addGoodsForOtherActivity.dismissLoading();
                if (addGoodsForOtherActivity.isSessionExpired(responseMessage)) {
                    addGoodsForOtherActivity.showSessionError(true);
                } else if (!TextUtils.isEmpty(responseMessage)) {
                    Toast toast = Toast.makeText(
                            addGoodsForOtherActivity.getApplicationContext(),
                            responseMessage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }
        // Runs on every path, so the loading view closes even after a network or parse failure.
        addGoodsForOtherActivity.dismissLoading();
    }

    MemberNumberVerifyTask(AddGoodsForOtherActivity activity) {
        addGoodsForOtherActivity = activity;
    }
}
