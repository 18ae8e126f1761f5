/*
 * Submits the edited personal profile to the shop server in the background and handles the reply
 * on the main thread. onPreExecute sends message 1 to the activity's handler, doInBackground posts
 * the form fields with the session username and token held in MyApplication, and onPostExecute
 * sends message 2 before parsing the reply. A status of 1 stores the new mobile number in
 * MyApplication and starts PersonalInfoActivity with a tag extra of refresh. A status of 0 either
 * reports an expired session or shows the server's message.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.PersonalInfo;
import com.tallanor.jklshopping.model.SimpleResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.ToastUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class EditPersonalInfoTask extends
        AsyncTask<PersonalInfo, Void, String> {
    final PersonalEditActivity activity;

    EditPersonalInfoTask(PersonalEditActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // 显示加载框
        activity.handler.sendEmptyMessage(1);

    }

    @Override
    protected String doInBackground(PersonalInfo... params) {
        return requestEditInfo(params);

    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);

    }

    /**
     * Only params[0] is read. The map keys are the server's field names, for example tel2_1
     * carries getTel21 and area1_1 carries getArea1Sub.
     */
    protected String requestEditInfo(PersonalInfo... params) {
        PersonalInfo info = params[0];
        Map<String, String> data = new HashMap<String, String>();
        data.put("invok", "UserInfo");

        data.put("method", "EditInfo");
        data.put("email", info.getEmail());
        data.put("tel3", info.getTel3());
        data.put("tel2", info.getTel2());
        data.put("tel2_1", info.getTel21());

        data.put("post_no1", info.getPostNo1());
        data.put("area1", info.getArea1());
        data.put("area1_1", info.getArea1Sub());

        data.put("post_no2", info.getPostNo2());
        data.put("area2", info.getArea2());
        data.put("area2_1", info.getArea2Sub());

        data.put("username", MyApplication.getInstance().username);
        data.put("token", MyApplication.getInstance().token);

        UrlBuilder ub = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php");
        // This is a blocking network call, so it belongs in doInBackground. The raw reply string
        // is returned unparsed for handleResult.
        String result = HttpUtil.post(ub.build(), data);

        Global.warn(" =====================result :  " + result
                + "==============================");
        return result;
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        // 关闭加载框
        activity.handler.sendEmptyMessage(2);
        // Message 2 is sent before any check so that the handler's pending count drops on every
        // outcome, including this early return for a null or empty reply or the
        // HTTP_RESPONSE_ERROR marker.
        if (result == null || "".equals(result)
                || "HTTP_RESPONSE_ERROR".equals(result)) {
            ToastUtil.showToast(activity.getApplicationContext(),
                    R.string.network_exception);
            return;
        }
        SimpleResponse sr = null;
        String status = null, desc = null;
        // If parsing throws, status stays null, so neither status branch below runs and the user
        // sees only the no-data toast.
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
        if ("1".equals(status)) {
            ToastUtil.showToast(activity.getApplicationContext(), desc);
            // The stored mobile number comes from the activity's mobileEdit field at the time the
            // result arrives, not from the submitted PersonalInfo.
            MyApplication.getInstance().mobile = activity.mobileEdit.getText().toString()
                    .trim();
            Intent i = new Intent(activity.getApplicationContext(),
                    PersonalInfoActivity.class);
            i.putExtra("tag", "refresh");
            activity.startActivity(i);

        } else if ("0".equals(status)) {
            if (desc != null) {
                // The activity decides session expiry from the message text. Otherwise a non-empty
                // message is shown as a short toast centred on screen.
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
