/*
 * Loads one page of GetOrderList results into MyOrderActivity. doInBackground copies any search
 * filters from paramsMap, adds the page number, a fixed page size of 10 and the stored
 * credentials, then posts the form. onPostExecute stops the list's loading indicator and dialog.
 * It then merges the page into orderList and advances pageNumber, sets noMoreData, or reports an
 * error. The activity keeps the running task in loadTask, where OrderDismissListener cancels it.
 */
package com.tallanor.jklshopping;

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

import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * Fetches one page of orders for MyOrderActivity, with the filters of the search that opened it
 * (paramsMap), or with none. Page 1 replaces the list and later pages are appended; an empty page
 * sets noMoreData.
 */
class OrderListTask extends AsyncTask<Integer, Void, String> {

    /**
     * Set from the execute argument in doInBackground and read in onPostExecute, which runs after
     * it on the main thread.
     */
    private Integer page;
    final MyOrderActivity activity;

    OrderListTask(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Integer... args) {
        // execute must be given the page as its first argument, for example execute(1) for a fresh
        // list.
        page = args[0];
        HashMap<String, String> params = new HashMap<String, String>();
        if (activity.paramsMap != null) {
            params.putAll(activity.paramsMap);
        }
        // These keys are put after the filters, so they override any entries of the same name in
        // paramsMap.
        params.put("invok", "GetOrderList");
        params.put("page", String.valueOf(page));
        params.put("page_size", "10");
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
        // Both indicators stop before the result is checked, so every path, failures included,
        // ends the loading state.
        activity.stopListLoading();
        activity.dismissLoadingDialog();
        if (result == null || "".equals(result) || "HTTP_RESPONSE_ERROR".equals(result)) {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }
        List<OrderSummary> pageList = null;
        String responseCode = null;
        String responseMessage = null;
        try {
            OrderListResponse response = new OrderListResponse(result);
            pageList = response.getResultList();
            responseCode = response.getResponseCode();
            responseMessage = response.getResponseMessage();
        } catch (JSONException e) {
            // After a parse error responseCode stays null, so none of the branches below runs.
            Global.warn("====================解析数据出错" + e.toString());
            if (activity.toast == null) {
                activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
            } else {
                activity.toast.setText(R.string.sorry_no_data);
            }
            activity.toast.setGravity(Gravity.CENTER, 0, 0);
            activity.toast.show();
        }
        if ("1".equals(responseCode) && pageList != null) {
            // page is an Integer that is unboxed for this comparison; page 1 clears the old rows
            // before the new ones are added.
            if (page == 1) {
                activity.orderList.clear();
            }
            activity.orderList.addAll(pageList);
            // Next page to request, for example 3 after page 2 has loaded.
            activity.pageNumber = page + 1;
            activity.adapter.notifyDataSetChanged();
        } else if ("1".equals(responseCode) && pageList == null) {
            activity.noMoreData = true;
            if (activity.toast == null) {
                activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
            } else {
                activity.toast.setText(R.string.sorry_no_data);
            }
            activity.toast.setGravity(Gravity.CENTER, 0, 0);
            activity.toast.show();
        } else if ("0".equals(responseCode) && responseMessage != null) {
            // Session expiry is checked from the message text before the message itself is shown.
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
