/*
 * Loads one page of products of a given type and merges it into the activity's list. onPreExecute
 * marks the activity as loading. doInBackground takes the page number as its first parameter and
 * posts the GetProductslist call with a fixed page size of 10. onPostExecute parses the response
 * and, on success, updates the activity's goodsList, pageIndex, requestPage and adapter. The
 * activity's isRefreshing flag, set before execute, decides whether the page replaces or extends
 * the list. Both flags are cleared and the refresh and loading indicators stopped on every
 * outcome.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.OrderGoodsDetail;
import com.tallanor.jklshopping.model.OrderGoodsDetailResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

class ProductListTask extends AsyncTask<Integer, Integer, String> {
	/**
	 * Stores the requested page only to build the request; the activity's paging counters are what
	 * change afterwards.
	 */
	private Integer pageNo;
	final AddProductActivity activity;
	private String type;

	/**
	 * The type string is sent verbatim as the request's "type" parameter.
	 */
	ProductListTask(AddProductActivity activity, String type) {
        super();
        this.activity = activity;
		this.type = type;
	}

    protected String loadProducts(Integer[] params) {
        String res;
        // execute must pass at least one Integer, otherwise params[0] throws
        // ArrayIndexOutOfBoundsException; a null Integer is sent as the text "null" by
        // String.valueOf.
        this.pageNo = params[0];
        String url = new UrlBuilder("https://api.shop.example/NewMBST/mobileApp.php").build();
        Map<String, String> reqParameters = new HashMap<String, String>();
        reqParameters.put("invok", "GetProductslist");
        reqParameters.put("type", type);
        reqParameters.put("pageNo", String.valueOf(pageNo));
        // The page size is fixed at 10 regardless of pageNo, so page 3 asks the server for items
        // 21 to 30.
        reqParameters.put("pageSize", "10");
        reqParameters.put("username", MyApplication.getInstance().username);
        reqParameters.put("token", MyApplication.getInstance().token);
        res = HttpUtil.post(url, reqParameters);
        Global.warn(" =====================result :  " + res + "==============================");
        return res;
    }

    protected void handleProductsResult(String res) {
        String resErrMsg = null;
        String resCode = null;
        List<OrderGoodsDetail> list = null;
        super.onPostExecute(res);

        // On a network failure the paging counters and list stay untouched, so the next load asks
        // for the same page again.
        if (res == null || "".equals(res) || "HTTP_RESPONSE_ERROR".equals(res)) {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            try {
                OrderGoodsDetailResponse goodsOrderWrapper = new OrderGoodsDetailResponse(res);
                list = goodsOrderWrapper.getResultList();
                resCode = goodsOrderWrapper.getResponseCode();
                resErrMsg = goodsOrderWrapper.getResponseMessage();
            } catch (JSONException e) {
                // resCode stays null after a parse error, so the paging branch is skipped and the
                // list is not changed.
                list = null;
                Global.warn("====================实例化goodsOrderWrapper对象出错,解析数据出错" + e.toString());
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

            // Paging state changes only on a successful response. A refresh resets to pageIndex
            // 1 and requestPage 2 and replaces the list. Otherwise the next page becomes current, so
            // pageIndex 2 with requestPage 3 becomes 3 and 4.
            if ("1".equals(resCode) && list != null) {
                if (activity.isRefreshing) {
                    activity.pageIndex = 1;
                    activity.requestPage = 2;
                    activity.goodsList.clear();
                } else {
                    activity.pageIndex = activity.requestPage;
                    activity.requestPage++;
                }
                // notifyDataSetChanged runs after addAll so the adapter redraws with both the
                // replaced and the appended rows; on refresh pageIndex becomes 1 whatever pageNo
                // was sent.
                activity.goodsList.addAll(list);
                activity.productAdapter.notifyDataSetChanged();
            } else if ("1".equals(resCode) && list == null) {
                Toast toast = activity.toast;
                if (toast == null) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data,
                            Toast.LENGTH_SHORT);
                } else {
                    toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
            } else if ("0".equals(resCode) && resErrMsg != null) {
                activity.dismissLoading();
                if (activity.isSessionExpired(resErrMsg)) {
                    activity.showSessionError(true);
                } else {
                    if (!TextUtils.isEmpty(resErrMsg)) {
                        Toast toast = Toast.makeText(activity.getApplicationContext(), resErrMsg, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }

        }
        // isLoading, set in onPreExecute, and isRefreshing are cleared on every outcome, including
        // failures, before the indicators are stopped.
        activity.isLoading = false;
        activity.isRefreshing = false;
        activity.stopRefresh();
        activity.dismissLoading();
    }

    @Override
    protected String doInBackground(Integer... params) {
        return loadProducts(params);
    }

    @Override
    protected void onPostExecute(String res) {
        handleProductsResult(res);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.isLoading = true;
    }
}
