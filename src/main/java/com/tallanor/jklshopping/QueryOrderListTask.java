/*
 * Searches orders one page at a time using the filters held in OrderSearchActivity, then opens
 * MyOrderActivity with the results. execute takes the page number, and the worker thread builds a
 * GetOrderList request from the order number, the date range, the status, shipment and kind values
 * picked by the stored indexes, a page size of 10 and the user's token. On a code "1" reply with a
 * parsed list, both the list and the request parameters go to MyOrderActivity in the intent. Parse
 * failures, missing lists and code "0" replies are reported by toast or by the session error flow.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.OrderListResponse;
import com.tallanor.jklshopping.model.OrderSummary;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

class QueryOrderListTask extends AsyncTask<Integer, Void, String> {

    /**
     * Kept as a field because onPostExecute forwards the exact map built in doInBackground as the
     * paramsMap extra.
     */
    private HashMap params;
    private Integer page;
    final OrderSearchActivity activity;

    QueryOrderListTask(OrderSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Handler messages 1 here and 2 in onPostExecute bracket the request on the activity's
        // handler.
        activity.handler.sendEmptyMessage(1);
    }

    @Override
    protected String doInBackground(Integer... args) {

        // The first argument is the page number; calling execute with no arguments throws here.
        page = args[0];
        params = new HashMap<String, String>();
        params.put("invok","GetOrderList");

        params.put("ord_no",activity.orderNo);
        params.put("ord_date_begin",activity.startDate);
        params.put("ord_date_end",activity.endDate);
        // Each index picks a value from its array, so stateIndex, personIndex and typeIndex must
        // be valid positions in stateValues, personValues and typeValues.
        params.put("ord_status",activity.stateValues[activity.stateIndex]);
        params.put("ord_shipment",activity.personValues[activity.personIndex]);
        params.put("ord_kind",activity.typeValues[activity.typeIndex]);

        // For example, execute(2) sends page=2 with page_size=10.
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");

        params.put("username",MyApplication.getInstance().username);
        params.put("token",MyApplication.getInstance().token);
        UrlBuilder builder = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php");
        String url = builder.build();

        String result = HttpUtil.post(url, params);

        Global.warn(" =====================result :  " + result + "==============================");

        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        activity.handler.sendEmptyMessage(2);
        if (result == null || "".equals(result) || "HTTP_RESPONSE_ERROR".equals(result)) {
            Toast toast = Toast.makeText(activity.getApplicationContext(),R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            ArrayList<OrderSummary> myOrderList = null;
            OrderListResponse response = null;
            String responseCode = null;
            String responseMessage = null;
            try {
                response = new OrderListResponse(result);
                myOrderList = (ArrayList<OrderSummary>) response.getResultList();
                responseCode = response.getResponseCode();
                responseMessage = response.getResponseMessage();
            } catch (JSONException e) {
                Global.warn("====================实例化pushGoodsList对象出错,解析数据出错" + e.toString());
                if (activity.toast == null) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
                Global.warn("====================解析数据出错" + e.toString());
            }
            if ("1".equals(responseCode) && myOrderList != null) {
                if (myOrderList != null) {
                    Intent intent = new Intent(activity.getApplicationContext(), MyOrderActivity.class);
                    intent.putExtra("myOrderList", myOrderList);
                    intent.putExtra("paramsMap", params);
                    activity.startActivity(intent);
                }
            } else if ("1".equals(responseCode) && myOrderList == null) {
                if (activity.toast == null) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
            } else if ("0".equals(responseCode) && responseMessage != null) {
                // With code "0", a message accepted by isSessionExpired starts the session error
                // flow, and any other non-empty message is shown in a toast.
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

}
