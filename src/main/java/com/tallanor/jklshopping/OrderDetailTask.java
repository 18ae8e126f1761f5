/*
 * Runs one GetOrderDetail request for a tapped order row. onPreExecute shows the activity's
 * loading dialog, and doInBackground posts the order number with the stored username and token.
 * onPostExecute closes the dialog and sorts the reply into network failure, parse failure, success
 * or a server error. On success it starts OrderDetailActivity; a code "0" message is first checked
 * for an expired session. MyOrderActivity keeps the task in detailTask, where the click and
 * dismiss listeners cancel it.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.OrderDetail;
import com.tallanor.jklshopping.model.OrderDetailResponse;
import com.tallanor.jklshopping.model.OrderSummary;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Fetches the detail of one order of the list and opens OrderDetailActivity with it ("orderDetail")
 * and the list row ("myOrder").
 */
class OrderDetailTask extends AsyncTask<Void, Void, String> {

    /**
     * Sent as ord_no in the request and passed on unchanged as the myOrder extra.
     */
    private final OrderSummary myOrder;
    final MyOrderActivity activity;

    OrderDetailTask(MyOrderActivity activity, OrderSummary myOrder) {
        this.activity = activity;
        this.myOrder = myOrder;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoadingDialog(activity.getString(R.string.loading_data));
    }

    @Override
    protected String doInBackground(Void... args) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("invok", "GetOrderDetail");
        params.put("ord_no", myOrder.getOrdNo());
        params.put("username", MyApplication.getInstance().username);
        params.put("token", MyApplication.getInstance().token);
        UrlBuilder builder = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php");

        String result = HttpUtil.post(builder.build(), params);

        Global.warn(" =====================result :  " + result + "==============================");

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Dismissed before any branch, so every outcome, parse errors included, closes the dialog.
        activity.dismissLoadingDialog();
        // HttpUtil's reply may be null, empty or the HTTP_RESPONSE_ERROR marker; all three count
        // as a network failure.
        if (result == null || "".equals(result) || "HTTP_RESPONSE_ERROR".equals(result)) {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        OrderDetail orderDetail = null;
        String responseCode = null;
        String responseMessage = null;
        try {
            OrderDetailResponse response = new OrderDetailResponse(result);
            orderDetail = response.getOrderDetail();
            responseCode = response.getResponseCode();
            responseMessage = response.getResponseMessage();
        } catch (JSONException e) {
            Global.warn("====================解析数据出错" + e.toString());
            // activity.toast is reused, so a repeated parse error changes the text of the existing
            // toast instead of building another one.
            if (activity.toast == null) {
                activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
            } else {
                activity.toast.setText(R.string.sorry_no_data);
            }
            activity.toast.setGravity(Gravity.CENTER, 0, 0);
            activity.toast.show();
        }
        // After a parse error responseCode is still null, so neither branch runs and the toast
        // above is the only feedback.
        if ("1".equals(responseCode) && orderDetail != null) {
            Intent intent = new Intent(activity.getApplicationContext(), OrderDetailActivity.class);
            intent.putExtra("orderDetail", orderDetail);
            intent.putExtra("myOrder", myOrder);
            activity.startActivity(intent);
        } else if ("0".equals(responseCode) && responseMessage != null) {
            // isSessionExpired decides from the message text; when it returns true, the session
            // error is shown instead of the message.
            if (activity.isSessionExpired(responseMessage)) {
                activity.showSessionError(true);
            } else if (!TextUtils.isEmpty(responseMessage)) {
                Toast toast = Toast.makeText(activity.getApplicationContext(), responseMessage, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }
}
