/*
 * Loads the signed-in member's profile for SettingActivity and builds the screen from it. The
 * worker thread posts the UserInfo request with the id kind, username and token held in
 * MyApplication. The UI thread parses the reply, stores the profile in the activity and the user
 * serial number in MyApplication, picks a layout by user type, and then starts UnreadCountTask.
 * Message 1 goes to the activity's handler before the request and message 2 after the result is
 * handled.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.MemberAbout;
import com.tallanor.jklshopping.model.MemberAboutResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class MemberInfoTask extends AsyncTask<Void, Void, String> {
    final SettingActivity settingActivity;

    MemberInfoTask(SettingActivity activity) {
        settingActivity = activity;
    }

    protected String fetchMemberInfo(Void... unusedParams) {
        final String ACTION = "UserInfo"; // userInfo
        final String METHOD = "UserDefault"; // get user default info
        String Url;
        // 构建URL
        Url = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build();
        // 构建参数
        Map<String, String> param = new HashMap<String, String>();
        param.put("invok", ACTION);
        param.put("method", METHOD);
        param.put("real_id_kind", MyApplication.getInstance().realIdKind);
        param.put("username", MyApplication.getInstance().username);
        param.put("token", MyApplication.getInstance().token);
        // Blocks this worker thread until the reply arrives. The raw text is passed to the
        // activity's writeLog before it is returned.
        String result = HttpUtil.post(Url, param);
        settingActivity.writeLog(result);
        Global.warn(" =====================result :  " + result
                + "==============================");
        return result;
    }

    /**
     * A null, empty or HTTP_RESPONSE_ERROR reply only shows the network toast. The stored profile
     * and the current layout stay as they were.
     */
    protected void applyMemberInfo(String result) {
        super.onPostExecute(result);
        if (result == null || "".equals(result)
                || "HTTP_RESPONSE_ERROR".equals(result)) {
            Toast toast = Toast.makeText(
                    settingActivity.getApplicationContext(),
                    R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            MemberAbout memberAbout = null;
            String responseCode = null;
            String responseMessage = null;
            // On a parse error responseCode stays null, so only the catch block's toast appears
            // and no branch below runs.
            try {
                // 实例化memberAbout对象
                MemberAboutResponse memberAboutResponse = new MemberAboutResponse(
                        result);
                memberAbout = memberAboutResponse.getMemberAbout();
                responseCode = memberAboutResponse.getResponseCode();
                responseMessage = memberAboutResponse.getResponseMessage();
            } catch (JSONException e) {
                Global.warn("====================实例化memberAbout对象出错,解析数据出错"
                        + e.toString());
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
            // Success path. memberInfo and userSn are assigned before either layout method runs,
            // so both values are already set when the layout is built.
            if ("1".equals(responseCode) && memberAbout != null) {
                settingActivity.memberInfo = memberAbout;
                MyApplication.getInstance().userSn = memberAbout.getUserSn();
                // Type "2" or "0" gets initUserLayout and "3" gets initSettingLayout. Any other
                // non-empty type, and an empty or null type, only shows a toast and builds no
                // layout.
                if (!TextUtils.isEmpty(memberAbout.getUtype())) {
                    if ("2".equals(memberAbout.getUtype())
                            || "0".equals(memberAbout.getUtype())) {
                        settingActivity.initUserLayout();
                    } else if ("3".equals(memberAbout.getUtype())) {
                        settingActivity.initSettingLayout();
                    } else {
                        settingActivity.showToast("不支持您当前的身份类型！");
                    }
                } else {
                    settingActivity.showToast("未知的身份类型！");
                }

                // Set even when no layout was built. It is set before the unread-count request
                // starts on the application's shared executor.
                settingActivity.profileLoaded = true;
                new UnreadCountTask(settingActivity)
                        .executeOnExecutor(MyApplication.getInstance().executor);
            } else if ("1".equals(responseCode) && memberAbout == null) {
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
        // Reached on every path through this method, so each finished run pairs this message with
        // the message 1 sent in onPreExecute.
        settingActivity.handler.sendEmptyMessage(2);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        settingActivity.handler.sendEmptyMessage(1);
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchMemberInfo(params);
    }

    @Override
    protected void onPostExecute(String result) {
        applyMemberInfo(result);
    }
}
