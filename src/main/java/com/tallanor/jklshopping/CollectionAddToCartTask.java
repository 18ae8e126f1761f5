/*
 * Adds one goods item from the collection screen to the logged-in user's own cart. onPreExecute
 * and onPostExecute reach the activity through its handler with messages 3 and 2, whose handling
 * lies in the activity. The request runs in doInBackground with the user's credentials from
 * MyApplication. On code "1" with a count, the server message is shown and an ADD_GOODS broadcast
 * carries the count; code "0" shows a session error or the server message.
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

/**
 * Posts one goods id to the addGoods endpoint for the logged-in user. On success it shows the
 * server message and broadcasts the new count.
 */
class CollectionAddToCartTask extends AsyncTask<Void, Void, String> {
    final MyCollectionActivity activity;
    /**
     * The only per-call input; everything else in the request comes from the application
     * singleton.
     */
    private String goodsId;

    CollectionAddToCartTask(MyCollectionActivity myCollectionActivity, String goodsId) {
        activity = myCollectionActivity;
        this.goodsId = goodsId;

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Message 3 is sent before the request, and message 2 at the end of onPostExecute on every
        // outcome.
        activity.handler.sendEmptyMessage(3);
    }

    @Override
    protected String doInBackground(Void... args) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("invok", "addGoods");
        params.put("goodsId", goodsId);
        // mbNo and puMbNo both take username, and mbName and puMbName both take mbName.
        params.put("mbNo", MyApplication.getInstance().username);
        params.put("mbName", MyApplication.getInstance().mbName);
        params.put("puMbNo", MyApplication.getInstance().username);
        params.put("puMbName", MyApplication.getInstance().mbName);
        // The user's own real-id kind and password, as CartAddGoodsTask sends for buyType
        // "myself".
        params.put("buy_real_id_kind", MyApplication.getInstance().realIdKind);
        params.put("token", MyApplication.getInstance().token);
        params.put("password", MyApplication.getInstance().password);

        UrlBuilder builder = new UrlBuilder(
                "https://app.shop.example/mobileServer.do");

        // Runs on the worker thread; the raw reply goes to onPostExecute unchanged.
        String result = HttpUtil.post(builder.build(), params);

        Global.warn(" =====================result :  " + result
                + "==============================");

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);

        String responseCode = null;
        String responseMessage = null;
        String num = null;

        // A null or empty result, or HTTP_RESPONSE_ERROR, is treated as a network failure and
        // skips parsing.
        if (result == null || "".equals(result)||"HTTP_RESPONSE_ERROR".equals(result)) {
            // 请求错误
            Toast toast = Toast.makeText(activity
                            .getApplicationContext(),
                    R.string.network_exception, Toast.LENGTH_SHORT);
            // A network failure shows only this toast; no broadcast is sent.
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }else{
            try {
                GoodsNumResponse response = new GoodsNumResponse(result);
                num = response.getGoodsNum();
                // responseCode is set before the message is read. A failure on the message leaves
                // the code set, num cleared below and the message null.
                responseCode = response.getResponseCode();
                responseMessage = response.getResponseMessage();
            } catch (JSONException e) {
                Global.warn("====================解析数据出错"
                        + e.toString());

                // The activity keeps one parse-error toast, made on first use and given new text
                // afterwards, so repeated failures replace one another.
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
                // Cleared so that a failure after getGoodsNum() returned cannot trigger the
                // broadcast below.
                num = null;
            }

            // The count travels as the "num" extra of the ADD_GOODS broadcast. Code "1" without a
            // count does nothing further.
            if("1".equals(responseCode) && num!=null){
                // The server message is passed to showToast as it is, even when null.
                activity.showToast(responseMessage);
                Intent intent = new Intent("com.tallanor.jklshopping.app.action.ADD_GOODS");
                intent.putExtra("num", num);
                // Sent to every registered receiver of ADD_GOODS, not only this screen.
                activity.sendBroadcast(intent);

            }else if("0".equals(responseCode) ){
                // Code "0" with a null message does nothing beyond the final message 2.
                if (responseMessage != null) {
                    // On code "0" with a non-null message, message 2 is sent here as well as at
                    // the end, so this path sends it twice.
                    activity.handler.sendEmptyMessage(2);
                    if (activity.isSessionExpired(responseMessage)) {
                        // Passes true, where CartAddGoodsTask passes false; what the flag changes
                        // is decided by showSessionError.
                        activity.showSessionError(true);
                    } else {
                        if (!TextUtils.isEmpty(responseMessage)) {
                            Toast toast = Toast.makeText(activity.getApplicationContext(),
                                    responseMessage, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }

                }
            }
        }
        activity.handler.sendEmptyMessage(2);
    }
}
