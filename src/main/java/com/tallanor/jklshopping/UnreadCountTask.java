package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.CountResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Asks for the number of unread site messages and shows it as the badge on the 站内信 row; a count
 * of "0" shows no badge.
 */
class UnreadCountTask extends AsyncTask<Void, Void, String> {
    final SettingActivity settingActivity;

    UnreadCountTask(SettingActivity activity) {
        settingActivity = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        Map<String, String> param = new HashMap<String, String>();
        param.put("invok", "WebsiteMessage");
        param.put("method", "getNoReadNum");
        param.put("username", MyApplication.getInstance().username);
        param.put("token", MyApplication.getInstance().token);
        String result = HttpUtil.post(new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build(), param);
        Global.warn(" =====================result :  " + result
                + "==============================");
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        try {
            CountResponse response = new CountResponse(result);
            if ("1".equals(response.getResponseCode()) && !TextUtils.isEmpty(response.getCount())
                    && !"0".equals(response.getCount())) {
                settingActivity.showBadge(response.getCount());
            }
        } catch (JSONException e) {
            Global.warn("====================解析数据出错" + e.toString());
        }
    }
}
