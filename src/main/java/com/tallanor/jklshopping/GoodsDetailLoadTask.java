/*
 * Fetches one product's detail from the mall server on a background thread and then, on the main
 * thread, either opens GoodsDetailActivity with the parsed GoodsDetail or reports the problem.
 * onPreExecute shows a loading message, doInBackground posts the goods id with the current
 * account's username and token, and onPostExecute parses the reply and branches on its response
 * code. It reads and replaces the activity's shared toast field and calls the activity's session
 * and loading-dialog helpers, so it has to finish while that GoodsOrderActivity is still alive.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsDetail;
import com.tallanor.jklshopping.model.GoodsDetailResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class GoodsDetailLoadTask extends AsyncTask<Void, Void, String> {

    /**
     * Owning screen: the source of the context, the shared toast and the session and dialog
     * helpers used in onPostExecute.
     */
    private final GoodsOrderActivity activity;
    private String goodsId;

    GoodsDetailLoadTask(GoodsOrderActivity activity, String goodsId) {
        this.activity = activity;
        this.goodsId = goodsId;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Only a toast is shown here, but onPostExecute still calls dismissLoadingDialog on every
        // path.
        activity.showToast(activity.getString(R.string.loading_data));
    }

    @Override
    protected String doInBackground(Void... params) {
        // The server picks the operation from invok; username and token are read from the account
        // when the background thread runs, not when the task is built.
        Map<String, String> postParams = new HashMap<>();
        postParams.put("invok", "ProductDetails");
        postParams.put("goods_id", goodsId);
        postParams.put("username", MyApplication.getAccount().username);
        postParams.put("token", MyApplication.getAccount().token);

        UrlBuilder builder = new UrlBuilder("https://www.mall.example/NewMBST/mobileApp.php");
        String url = builder.build();
        // The raw reply goes to onPostExecute unchanged, and that method treats null, empty text
        // and the HTTP_RESPONSE_ERROR marker as a network failure.
        String result = HttpUtil.post(url, postParams);
        Global.warn(" =====================result :  " + result + "==============================");
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        GoodsDetailResponse response;
        GoodsDetail goodsDetail = null;
        String responseCode = null;
        String responseMessage = null;
        // Anything other than null, empty or the error marker is parsed as JSON; those three fall
        // through to the network-exception toast in the else branch.
        if (result != null && !"".equals(result) && !"HTTP_RESPONSE_ERROR".equals(result)) {
            try {
                response = new GoodsDetailResponse(result);
                goodsDetail = response.getGoodsDetail();
                responseCode = response.getResponseCode();
                responseMessage = response.getResponseMessage();
            } catch (JSONException e) {
                Global.warn("====================\u5b9e\u4f8b\u5316pushGoodsList\u5bf9\u8c61\u51fa\u9519,\u89e3\u6790\u6570\u636e\u51fa\u9519"
                        + e.toString());
                // The activity's toast is created on first use and afterwards only gets new text,
                // so one Toast object is shared by these messages.
                if (activity.toast == null) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(),
                            R.string.sorry_no_data, Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
                Global.warn("====================\u89e3\u6790\u6570\u636e\u51fa\u9519" + e.toString());
                // Forcing goodsDetail to null keeps the success branch from opening the detail
                // screen; if the exception came before responseCode was set, it stays null and no
                // branch below matches.
                goodsDetail = null;
            }

            // Code "1" with a detail opens the detail screen, code "1" without one shows no data,
            // code "0" with a message goes to session or message handling, and any other
            // combination only closes the dialog.
            if ("1".equals(responseCode) && goodsDetail != null) {
                Intent intent = new Intent(activity.getApplicationContext(),
                        GoodsDetailActivity.class);
                // The detail travels as an intent extra, so GoodsDetail has to be a type that
                // putExtra accepts.
                intent.putExtra("goodsDetail", goodsDetail);
                activity.startActivity(intent);
            } else if ("1".equals(responseCode)
                    && goodsDetail == null) {
                if (activity.toast == null) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(),
                            R.string.sorry_no_data, Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
            } else if ("0".equals(responseCode) && responseMessage != null) {

                activity.dismissLoadingDialog();
                // An expired session is checked before the server message is shown; an empty
                // message shows nothing at all.
                if (activity.isSessionExpired(responseMessage)) {
                    activity.showSessionError(true);
                } else if (!TextUtils.isEmpty(responseMessage)) {
                    Toast toast = Toast.makeText(activity.getApplicationContext(),
                            responseMessage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }

        } else {
            Toast toast = Toast.makeText(activity.getApplicationContext(),
                    R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        // Runs after every branch, including parse and network failures.
        activity.dismissLoadingDialog();
    }
}
