/*
 * Asks the server to add one goods item for the logged-in member, in the background, and reports
 * the outcome on the home screen. doInBackground posts a form built from the goods id and the
 * session values held by MyApplication, and onPostExecute parses the reply as a GoodsNumResponse.
 * A success broadcasts the new goods count with the ADD_GOODS action; a refusal shows the server
 * message or the session error screen. The activity's handler gets message 3 before the request
 * and message 2 after the result.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsNumResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class HomeAddGoodsTask extends AsyncTask<Void, Void, String> {

    final HomeActivity activity;

    /**
     * Id of the goods to add, sent unchanged as the goodsId parameter.
     */
    private String goodsId;

    HomeAddGoodsTask(HomeActivity activity, String goodsId) {
        this.activity = activity;
        this.goodsId = goodsId;
    }

    @Override
    protected String doInBackground(Void... params) {
        return requestAddGoods(params);
    }

    @Override
    protected void onPostExecute(String data) {
        super.onPostExecute(data);
        handleAddResult(data);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.handler.sendEmptyMessage(3);
    }

    /**
     * Runs on the worker thread and reads the MyApplication session fields at call time. It
     * returns the raw reply text; handleAddResult treats null, empty and HTTP_RESPONSE_ERROR as a
     * network failure.
     */
    protected String requestAddGoods(Void... params) {
        String responseString;
        // 实例化传递的参数对象
        Map<String, String> parasMap = new HashMap<String, String>();
        // 添加请求参数
        parasMap.put("invok", "addGoods");

        parasMap.put("goodsId", goodsId);

        parasMap.put("mbNo", MyApplication.getInstance().username);
        parasMap.put("mbName", MyApplication.getInstance().mbName);

        // The member is both the account and the buyer here: puMbNo and puMbName repeat the mbNo
        // and mbName values.
        parasMap.put("puMbNo", MyApplication.getInstance().username);
        parasMap.put("puMbName", MyApplication.getInstance().mbName);
        parasMap.put("buy_real_id_kind", MyApplication.getInstance().realIdKind);

        parasMap.put("token", MyApplication.getInstance().token);
        parasMap.put("password", MyApplication.getInstance().password);

        // 实例化请求对象
        UrlBuilder requestParas = new UrlBuilder("https://app.shop.example/mobileServer.do");

        String url = requestParas.build();

        // 发送请求，并接收响应结果
        responseString = HttpUtil.post(url, parasMap);
        Global.warn(" =====================result :  " + responseString + "==============================");

        return responseString;
    }

    /**
     * Runs on the UI thread, from onPostExecute. A network failure shows one toast. Any other text
     * is parsed, and the response code then picks the outcome.
     */
    protected void handleAddResult(String data) {
        if (data == null || "".equals(data) || "HTTP_RESPONSE_ERROR".equals(data)) {
            Toast toast = Toast
                    .makeText(activity.getApplicationContext(), R.string.network_exception,
                            Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // 提交了服务器
            String responseCode = null;
            String responseMessage = null;

            // Stays null unless parsing succeeds, and a null value blocks the success branch.
            String goodsNum = null;

            try {
                GoodsNumResponse responseData = new GoodsNumResponse(data);
                goodsNum = responseData.getGoodsNum();
                responseCode = responseData.getResponseCode();
                responseMessage = responseData.getResponseMessage();

            } catch (JSONException e) {
                Global.warn("====================解析数据出错" + e.toString());
                if (activity.toast == null) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(),
                            R.string.sorry_no_data, Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(R.string.sorry_no_data);
                }

                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
                Global.warn("====================解析数据出错" + e.toString());
            }

            // Example: code "1" with goods number "3" shows the server message and broadcasts
            // num="3". Code "1" with no number falls through and shows nothing more.
            if ("1".equals(responseCode) && goodsNum != null) {
                activity.showToast(responseMessage);
                Intent intent = new Intent("com.tallanor.jklshopping.app.action.ADD_GOODS");
                intent.putExtra("num", goodsNum);
                activity.sendBroadcast(intent);
            } else if ("0".equals(responseCode) && responseMessage != null) {
                // On this path message 2 goes out here and once more at the end of the method.
                activity.handler.sendEmptyMessage(2);
                // Code "0" with a null message, or any other code such as null after a parse
                // failure, adds nothing beyond the final handler message.
                if (activity.isSessionExpired(responseMessage)) {
                    activity.showSessionError(false);
                } else if (!TextUtils.isEmpty(responseMessage)) {
                    Toast toast = Toast
                            .makeText(activity.getApplicationContext(), responseMessage,
                                    Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }

        // Outside the if, so the network-failure path sends it too.
        activity.handler.sendEmptyMessage(2);
    }

}
