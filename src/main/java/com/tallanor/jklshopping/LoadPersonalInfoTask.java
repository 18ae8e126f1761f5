/*
 * Fetches the user's profile from the shop server and shows it on PersonalInfoActivity.
 * onPreExecute shows the activity's loading indicator, and doInBackground posts a GetInfo request
 * carrying realIdKind, username and token from MyApplication. onPostExecute parses the reply into
 * a PersonalInfoResponse. A status of 1 with data stores and displays the profile. Status 1
 * without data, a parse failure or an empty reply each produce a toast, and status 0 reports an
 * expired session or the server's message.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.PersonalInfo;
import com.tallanor.jklshopping.model.PersonalInfoResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

class LoadPersonalInfoTask extends
        AsyncTask<Void, Void, String> {
    final PersonalInfoActivity activity;

    LoadPersonalInfoTask(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading(activity.getString(R.string.loading_data));

    }

    @Override
    protected String doInBackground(Void... params) {
        return requestPersonalInfo(params);

    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);

    }

    protected String requestPersonalInfo(Void... params) {
        Map<String, String> data = new HashMap<String, String>();
        data.put("invok", "UserInfo");
        data.put("method", "GetInfo");

        data.put("real_id_kind", MyApplication.getInstance().realIdKind);
        data.put("username", MyApplication.getInstance().username);
        data.put("token", MyApplication.getInstance().token);

        UrlBuilder ub = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php");
        // This is a blocking call made on the background thread. The raw reply is returned for
        // handleResult to parse.
        String result = HttpUtil.post(ub.build(), data);

        Global.warn(" =====================result :  " + result
                + "==============================");
        return result;

    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        // A null or empty reply is treated as a network failure and skips parsing entirely.
        if (result == null || "".equals(result)) {
            Toast t = Toast.makeText(
                    activity.getApplicationContext(),
                    R.string.network_exception, Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER, 0, 0);
            t.show();
        } else {
            PersonalInfoResponse pr = null;
            PersonalInfo personalInfo = null;
            String status = null, desc = null;
            // Any exception during parsing leaves status null, so none of the status branches
            // below run and only the no-data toast appears.
            try {
                pr = new PersonalInfoResponse(result);
                personalInfo = pr.getPersonalInfo();
                status = pr.getResponseCode();
                desc = pr.getResponseMessage();
            } catch (Exception e) {
                Global.warn("====================实例化Personal对象出错,解析数据出错"
                        + e.toString());
                // activity.toast is reused when it exists, so repeated errors update and reshow
                // one Toast object.
                if (activity.toast == null) {
                    activity.toast = Toast.makeText(
                            activity.getApplicationContext(),
                            R.string.sorry_no_data,
                            Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
                Global.warn("====================解析数据出错"
                        + e.toString());
            }
            // Status 1 is not enough on its own, because the profile must also be present. It is
            // kept on activity.personalInfo before it is rendered.
            if ("1".equals(status) && personalInfo != null) {
                activity.personalInfo = personalInfo;
                activity.showPersonalInfo(personalInfo);

            } else if ("1".equals(status) && personalInfo == null) {
                if (activity.toast == null) {
                    activity.toast = Toast.makeText(
                            activity.getApplicationContext(),
                            R.string.sorry_no_data,
                            Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();

            } else if ("0".equals(status)) {
                if (desc != null) {
                    // The indicator is closed before the session dialog or message appears, and
                    // the final call below still runs afterwards.
                    activity.dismissLoading();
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
        // Every path through handleResult reaches this line, so the indicator is closed whatever
        // the outcome.
        activity.dismissLoading();

    }

}
