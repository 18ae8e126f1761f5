/*
 * Loads one page of products of a given type and either appends it to the activity's goodsList or,
 * after a refresh, replaces the list with it. The page number is passed to execute and sent with a
 * fixed page size of 10. The activity's pageStart, pageNumber, isLoadingMore and isRefreshing
 * fields are shared with the activity's paging and refresh code and are updated here on the main
 * thread. isLoadingMore stays true from onPreExecute until onPostExecute or onCancelled, which
 * marks a load as in flight.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.OrderGoods;
import com.tallanor.jklshopping.model.OrderGoodsResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

class GoodsOrderListLoadTask extends AsyncTask<Integer, Void, String> {

    /**
     * Holds the page requested by the execute call; it is used only to build the request.
     */
    private Integer pageNumber;
    private String goodsType;
    private final GoodsOrderActivity activity;

    GoodsOrderListLoadTask(GoodsOrderActivity activity, String goodsType) {
        this.activity = activity;
        this.goodsType = goodsType;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared again in both onCancelled and onPostExecute, so it is reset whether the task
        // finishes or is cancelled.
        activity.isLoadingMore = true;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        activity.isLoadingMore = false;
    }

    @Override
    protected String doInBackground(Integer... pageNo) {
        // execute must be given at least one Integer, and only the first one is read.
        pageNumber = pageNo[0];
        Map<String, String> postParams = new HashMap<>();
        postParams.put("invok", "GetProductslist");
        postParams.put("type", goodsType);
        postParams.put("pageNo", String.valueOf(pageNumber));
        postParams.put("pageSize", "10");
        postParams.put("username", MyApplication.getAccount().username);
        postParams.put("token", MyApplication.getAccount().token);

        UrlBuilder builder = new UrlBuilder("https://www.mall.example/NewMBST/mobileApp.php");
        String url = builder.build();
        String result = HttpUtil.post(url, postParams);
        Global.warn(" =====================result :  " + result + "==============================");
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        OrderGoodsResponse response;
        List<OrderGoods> goods = null;
        String responseCode = null;
        String responseMessage = null;
        if (result != null && !"".equals(result) && !"HTTP_RESPONSE_ERROR".equals(result)) {
            try {
                response = new OrderGoodsResponse(result);
                goods = response.getResultList();
                responseCode = response.getResponseCode();
                responseMessage = response.getResponseMessage();
            } catch (JSONException e) {
                Global.warn("====================\u5b9e\u4f8b\u5316goodsOrderWrapper\u5bf9\u8c61\u51fa\u9519,\u89e3\u6790\u6570\u636e\u51fa\u9519"
                        + e.toString());
                if (activity.toast == null) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(),
                            R.string.sorry_no_data, Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
                Global.warn("====================\u89e3\u6790\u6570\u636e\u51fa\u9519" + e.toString());
                goods = null;
            }
            if ("1".equals(responseCode) && goods != null) {
                // A refresh always restarts from the first page: pageStart becomes 1, the next
                // page becomes 2, and the old rows are dropped. Otherwise the page just fetched
                // becomes pageStart and the counter moves on; for example, pageNumber 3 gives
                // pageStart 3 and pageNumber 4.
                if (activity.isRefreshing) {
                    activity.pageStart = 1;
                    activity.pageNumber = 2;
                    activity.goodsList.clear();
                } else {
                    activity.pageStart = activity.pageNumber;
                    activity.pageNumber++;
                }
                // An empty page passes the null check, adds no rows and still advances the page
                // counters.
                activity.goodsList.addAll(goods);
                activity.goodsAdapter.notifyDataSetChanged();
            } else if ("1".equals(responseCode)
                    && goods == null) {
                // Code "1" with no list, which includes a parse failure after responseCode was
                // set, shows the shared no-data toast.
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
                // An expired session is handled before the server message is shown, and an empty
                // message shows nothing.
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
            Toast toast = Toast.makeText(activity.getApplicationContext(),
                    R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }

        // These resets run on every outcome, so a failed or empty load still ends the refresh
        // indicator and leaves the flags ready for the next load.
        activity.isLoadingMore = false;
        activity.isRefreshing = false;
        activity.stopRefresh();
        activity.dismissLoadingDialog();
    }
}
