/*
 * Runs one of two phone verification requests in the background and reports the reply on
 * PersonalMobileCertification. The params supply the number, the entered code and an action that
 * chooses between asking the server to send a code and submitting the typed code. Messages 1 and 2
 * to activity.handler bracket the request. On reply, status 1 shows the server's message and
 * status 0 reports an expired session or the message. Empty or unparsable replies show error
 * toasts.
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
import com.tallanor.jklshopping.util.ToastUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class MobileVerifyTask extends
        AsyncTask<String, Void, String> {
    private String mobileNumber;

    private String verifyCode;

    private String action;

    final PersonalMobileCertification activity;

    MobileVerifyTask(PersonalMobileCertification activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // 显示加载框
        activity.handler.sendEmptyMessage(1);

    }

    @Override
    protected String doInBackground(String... params) {
        return requestVerify(params);

    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);

    }

    /**
     * Expects at least three params, in the order number, code, action. With fewer, indexing
     * throws ArrayIndexOutOfBoundsException on the background thread.
     */
    protected String requestVerify(String... params) {
        this.mobileNumber = params[0];
        this.verifyCode = params[1];
        this.action = params[2];
        Map<String, String> data = null;
        UrlBuilder ub = null;
        // The send branch runs when action is a suffix of SendCheckCode, for example SendCheckCode
        // itself. Any other action submits verifyContent together with the number.
        if ("SendCheckCode".endsWith(action)) {
            data = new HashMap<String, String>();
            data.put("invok", "Verify");
            data.put("method", "sendMobileVerify");
            data.put("username", MyApplication.getInstance().username);
            data.put("token", MyApplication.getInstance().token);
            data.put("send_num", mobileNumber);
            ub = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php");
        } else {
            data = new HashMap<String, String>();
            data.put("invok", "Verify");
            data.put("method", "subMobileVerify");
            data.put("username", MyApplication.getInstance().username);
            data.put("token", MyApplication.getInstance().token);
            data.put("send_num", mobileNumber);
            data.put("verifyContent", verifyCode);
            ub = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php");
        }

        // This blocking call runs on the background thread, and the raw reply is handed to
        // handleResult.
        String result = HttpUtil.post(ub.build(), data);

        Global.warn(" =====================result :  " + result
                + "==============================");
        return result;
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        // 关闭加载框
        activity.handler.sendEmptyMessage(2);
        // Message 2 goes first so that the dialog count drops on every outcome, including this
        // early return for a missing reply or the HTTP_RESPONSE_ERROR marker.
        if (result == null || "".equals(result)
                || "HTTP_RESPONSE_ERROR".equals(result)) {
            ToastUtil.showToast(activity.getApplicationContext(),
                    R.string.network_exception);
            return;
        }
        SimpleResponse sr = null;
        String status = null, desc = null;
        // A JSONException leaves status null, so neither status branch runs after the no-data
        // toast.
        try {
            sr = new SimpleResponse(result);
            status = sr.getResponseCode();
            desc = sr.getResponseMessage();

        } catch (JSONException je) {
            Global.warn("====================实例化Normal对象出错,解析数据出错"
                    + je.toString());
            ToastUtil.showToast(activity.getApplicationContext(),
                    R.string.sorry_no_data);
            Global.warn("====================解析数据出错"
                    + je.toString());
        }
        // On success the server's text is shown, and nothing else changes here.
        if ("1".equals(status)) {
            ToastUtil.showToast(activity.getApplicationContext(), desc);

        } else if ("0".equals(status)) {
            if (desc != null) {
                // The activity decides from the message text whether the session has expired.
                // Otherwise a non-empty message is shown centred.
                if (activity.isSessionExpired(desc)) {
                    activity.showSessionError(true);
                   
                } else if (!TextUtils.isEmpty(desc)) {
                    Toast t = Toast.makeText(
                            activity.getApplicationContext(),
                            desc, Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.CENTER, 0, 0);
                    t.show();
                }
            }
        }

    }

}
