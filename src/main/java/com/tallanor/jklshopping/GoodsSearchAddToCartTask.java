/*
 * Adds a product to the cart from the search screen, posting the same addGoods request as the
 * goods-order screen's task and handling the reply in the same way. A reply with code "1" and a
 * goods count shows the server's message and broadcasts ADD_GOODS with the count as num. Failures
 * end in toasts or the session-error handler. This task opens its dialog through
 * showLoadingDialogNotCancelable, and the dialog is closed at the end of onPostExecute.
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

class GoodsSearchAddToCartTask extends AsyncTask<Void, Void, String> {
    private String goodsId;
    private final GoodsSearchActivity activity;

    GoodsSearchAddToCartTask(GoodsSearchActivity activity, String goodsId) {
        this.activity = activity;
        this.goodsId = goodsId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This dialog comes from showLoadingDialogNotCancelable rather than the showLoadingDialog
        // used on the goods-order screen.
        activity.showLoadingDialogNotCancelable("\u6b63\u5728\u6dfb\u52a0\u8d2d\u7269\u8f66\uff0c\u8bf7\u7a0d\u540e\uff01");
    }

    @Override
    protected String doInBackground(Void... params) {
        // The mb and puMb pairs both come from the same account username and mbName, and the token
        // and password are sent along.
        Map<String, String> postParams = new HashMap<>();
        postParams.put("invok", "addGoods");
        postParams.put("goodsId", goodsId);
        postParams.put("mbNo", MyApplication.getAccount().username);
        postParams.put("mbName", MyApplication.getAccount().mbName);
        postParams.put("puMbNo", MyApplication.getAccount().username);
        postParams.put("puMbName", MyApplication.getAccount().mbName);
        postParams.put("buy_real_id_kind", MyApplication.getAccount().realIdKind);
        postParams.put("token", MyApplication.getAccount().token);
        postParams.put("password", MyApplication.getAccount().password);

        // This is the cart endpoint, not the product endpoint used by the search and detail
        // requests.
        UrlBuilder builder = new UrlBuilder("https://app.mall.example/mobileServer.do");
        String url = builder.build();
        String result = HttpUtil.post(url, postParams);
        Global.warn(" =====================result :  " + result + "==============================");
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        GoodsNumResponse response;
        String goodsNum = null;
        String responseCode = null;
        String responseMessage = null;
        Intent intent;
        // Null, empty text and the HTTP_RESPONSE_ERROR marker skip parsing and go to the
        // network-exception toast.
        if (result != null && !"".equals(result) && !"HTTP_RESPONSE_ERROR".equals(result)) {
            try {
                response = new GoodsNumResponse(result);
                goodsNum = response.getGoodsNum();
                responseCode = response.getResponseCode();
                responseMessage = response.getResponseMessage();

            } catch (JSONException e) {
                Global.warn("====================\u89e3\u6790\u6570\u636e\u51fa\u9519" + e.toString());
                // The search activity's toast is created once and afterwards only gets new text.
                if (activity.toast == null) {
                    activity.toast = Toast
                            .makeText(activity.getApplicationContext(), R.string.sorry_no_data,
                                    Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
                Global.warn("====================\u89e3\u6790\u6570\u636e\u51fa\u9519" + e.toString());
                // A null goodsNum blocks the success branch; if the exception came before
                // responseCode was set, no branch below runs.
                goodsNum = null;
            }
            // Code "1" counts as success only when a count came back; code "1" without one falls
            // through silently.
            if ("1".equals(responseCode) && goodsNum != null) {
                activity.showToast(responseMessage);
                intent = new Intent("com.tallanor.jklshopping.app.action.ADD_GOODS");
                intent.putExtra("num", goodsNum);
                // The count travels as a String extra under num to receivers of the ADD_GOODS
                // action.
                activity.sendBroadcast(intent);
            } else if ("0".equals(responseCode) && responseMessage != null) {
                activity.dismissLoadingDialog();
                // An expired session is handled before the server message; an empty message shows
                // nothing.
                if (activity.isSessionExpired(responseMessage)) {
                    activity.showSessionError(true);
                } else if (!TextUtils.isEmpty(responseMessage)) {
                    Toast toast = Toast.makeText(activity.getApplicationContext(), responseMessage,
                            Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        } else {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // Runs after every branch, so the non-cancelable dialog is always closed once a reply
        // arrives.
        activity.dismissLoadingDialog();
    }
}
