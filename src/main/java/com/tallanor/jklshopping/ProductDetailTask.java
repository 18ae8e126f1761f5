/*
 * Runs a product-details request off the main thread and reacts to it on the UI thread.
 * onPreExecute shows the activity's loading indicator. doInBackground delegates to
 * loadProductDetails, which posts the ProductDetails call with the goods id and the application's
 * current username and token. onPostExecute passes the raw response to handleDetailsResult. That
 * method sorts the response into network failure, parse failure, success with a detail (opening
 * the detail screen), success without one, or a code "0" error that may mean an expired session.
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

/**
 * Fetches one product's details and opens GoodsDetailActivity on success. There is no constructor,
 * so activity and goodsId must be assigned before execute because onPreExecute already uses it.
 */
class ProductDetailTask extends AsyncTask<Void, Void, String> {
    AddProductActivity activity;
    String goodsId;

    /**
     * Returns the raw response string from HttpUtil.post unchanged; the result handler treats
     * null, empty and "HTTP_RESPONSE_ERROR" as a network failure.
     */
    protected String loadProductDetails(Void... params) {
        String res;
        String url = new UrlBuilder("https://api.shop.example/NewMBST/mobileApp.php").build();
        Map<String, String> reqParameters = new HashMap<String, String>();
        reqParameters.put("invok", "ProductDetails");
        reqParameters.put("goods_id", goodsId);
        // Username and token are read from the application singleton when the background work
        // runs, not when the task is created.
        reqParameters.put("username", MyApplication.getInstance().username);
        reqParameters.put("token", MyApplication.getInstance().token);
        res = HttpUtil.post(url, reqParameters);
        Global.warn(" =====================result :  " + res + "==============================");
        return res;
    }

    protected void handleDetailsResult(String res) {
        GoodsDetail goodsDetail;
        String resCode = null;
        String resMsg = null;

        super.onPostExecute(res);

        if (res == null || "".equals(res) || "HTTP_RESPONSE_ERROR".equals(res)) {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            try {
                GoodsDetailResponse goodsDetailResponse = new GoodsDetailResponse(res);
                goodsDetail = goodsDetailResponse.getGoodsDetail();
                resCode = goodsDetailResponse.getResponseCode();
                resMsg = goodsDetailResponse.getResponseMessage();
            } catch (JSONException e) {
                // On a parse error resCode stays null, so none of the response-code branches below
                // match and only the final dismissLoading runs after the no-data toast.
                goodsDetail = null;
                Global.warn("====================实例化pushGoodsList对象出错,解析数据出错" + e.toString());
                // The activity's shared toast is created on first use and afterwards only has its
                // text replaced, so repeated no-data messages reuse one Toast instance.
                Toast toast = activity.toast;
                if (toast == null) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data,
                            Toast.LENGTH_SHORT);
                } else {
                    toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
                Global.warn("====================解析数据出错" + e.toString());
            }

            // Code "1" with a parsed detail opens GoodsDetailActivity; putExtra with the object
            // compiles only because GoodsDetail is Parcelable or Serializable.
            if ("1".equals(resCode) && goodsDetail != null) {
                Intent goodsDetailIntent = new Intent(activity.getApplicationContext(), GoodsDetailActivity.class);
                goodsDetailIntent.putExtra("goodsDetail", goodsDetail);
                activity.startActivity(goodsDetailIntent);
            } else if ("1".equals(resCode) && goodsDetail == null) {
                Toast toast = activity.toast;
                if (toast == null) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data,
                            Toast.LENGTH_SHORT);
                } else {
                    toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
            } else if ("0".equals(resCode) && resMsg != null) {
                activity.dismissLoading();
                if (activity.isSessionExpired(resMsg)) {
                    activity.showSessionError(true);
                } else {
                    if (!TextUtils.isEmpty(resMsg)) {
                        Toast toast = Toast.makeText(activity.getApplicationContext(), resMsg, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }

        }
        // Runs on every path, including network and parse failures, so the loading indicator shown
        // in onPreExecute is always dismissed.
        activity.dismissLoading();
    }

    @Override
    protected String doInBackground(Void... params) {
        return loadProductDetails(params);
    }

    @Override
    protected void onPostExecute(String res) {
        handleDetailsResult(res);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading(activity.getString(R.string.loading_data));
    }
}
