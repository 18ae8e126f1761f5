/*
 * Runs a GetPvInfo request with the session's username and token on a worker thread, then turns
 * the reply into a screen change on AccountQueryActivity. onPreExecute and onPostExecute bracket
 * the request with handler messages 1 and 2, which the activity's handler pairs. onPostExecute
 * first filters network failures, then parses a MyPointResponse, then branches on the response
 * code and on whether point info came back.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.MyPointInfo;
import com.tallanor.jklshopping.model.MyPointResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Fetches the user's point info. On success it opens MyJiaBiActivity with that info. Every other
 * outcome ends in a toast, the session error screen, or nothing.
 */
class JiaBiQueryTask extends AsyncTask<Void, Void, String> {
    /**
     * The account screen that started the task; its handler, toast and session helpers are used
     * only from the UI-thread callbacks.
     */
    final AccountQueryActivity activity;

    JiaBiQueryTask(AccountQueryActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Message 1 goes out before the request. Its counterpart, message 2, is the first thing
        // onPostExecute sends, so it runs on every outcome, including the early network-error
        // return.
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    protected String doInBackground(Void... args) {

        // Unlike MessageListLoadTask, no method parameter is sent; only invok and the two session
        // fields.
        Map<String, String> params = new HashMap<String, String>();
        params.put("invok", "GetPvInfo");
        params.put("username", MyApplication.getInstance().username);
        params.put("token", MyApplication.getInstance().token);

        UrlBuilder builder = new UrlBuilder(
                "https://www.shop.example/NewMBST/mobileApp.php");

        // Blocking call; the raw text, including the HTTP_RESPONSE_ERROR marker, goes unchanged to
        // onPostExecute.
        String result = HttpUtil.post(builder.build(), params);

        Global.warn(" =====================result :  " + result
                + "==============================");

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.handler.sendEmptyMessage(2);
        // All three stay null unless parsing succeeds. Example: a reply with code "1" and no point
        // object leaves myPointInfo null, so the no-data toast shows instead of the next screen.
        String responseCode = null;
        String responseMessage = null;
        MyPointInfo myPointInfo = null;

        // A null or empty result, or the HTTP_RESPONSE_ERROR marker, counts as a network failure,
        // and nothing is parsed.
        if (result == null || "".equals(result)||"HTTP_RESPONSE_ERROR".equals(result)) {
            // 请求错误
            Toast toast = Toast.makeText(activity
                    .getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // 解析数据
        try {
            // The constructor parses the whole reply; if it throws, none of the getters run and
            // the locals keep their null values.
            MyPointResponse response = new MyPointResponse(result);
            myPointInfo = response.getMyPointInfo();
            responseCode = response.getResponseCode();
            responseMessage = response.getResponseMessage();
        } catch (JSONException e) {
            Global.warn("====================实例化pushGoodsList对象出错,解析数据出错"
                    + e.toString());
            // The activity keeps one reusable toast, so repeated no-data errors change its text
            // instead of stacking new toasts.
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
            // Cleared so that a failure after getMyPointInfo() returned can never lead to opening
            // MyJiaBiActivity below.
            myPointInfo = null;
        }

        // Code "1" with info opens the next screen, and code "1" without info shows the no-data
        // toast. Code "0" is the server refusing. Any other code, including null after a parse
        // failure, shows nothing more.
        if ("1".equals(responseCode) && myPointInfo!=null) {
            // The info is passed under the key myJiaBi, which MyJiaBiActivity must read with the
            // same key; for this putExtra overload MyPointInfo must be Serializable or Parcelable.
            Intent intent = new Intent(activity.getApplicationContext(),
                    MyJiaBiActivity.class);

            intent.putExtra("myJiaBi", myPointInfo);

            activity.startActivity(intent);

        }else if("1".equals(responseCode) && myPointInfo == null){
            // Reuses the activity's single toast, as the parse-failure path does.
            if(activity.toast == null)
                activity.toast = Toast.makeText(activity.getApplicationContext(),
                        R.string.sorry_no_data, Toast.LENGTH_SHORT);
            else
                activity.toast.setText(R.string.sorry_no_data);

            activity.toast.setGravity(
                    Gravity.CENTER, 0, 0);
            activity.toast.show();
        } else if ("0".equals(responseCode)) {
			// On code "0", a null message shows nothing. An empty one only goes through the
			// session check.
			if(responseMessage!=null){
				if (activity.isSessionExpired(responseMessage)) {
					// Passes true here, as JoinMemberTask does; the home and message-list tasks
					// pass false.
					activity.showSessionError(true);
				} else {
					if(!TextUtils.isEmpty(responseMessage)){
						Toast toast = Toast.makeText(activity.getApplicationContext(),
								responseMessage, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
						toast.show();
					}
				}
			}
		}
    }
}
