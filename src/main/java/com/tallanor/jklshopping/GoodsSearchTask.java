/*
 * Loads one page of keyword search results in the background and merges it into the activity's
 * list. onPreExecute raises activity.isLoadingMore. doInBackground posts a SearchProducts request
 * with the activity's keyword and goods type, the page number given to execute, and a page size of
 * 10. On success, onPostExecute either replaces the list (refresh) or appends to it, and advances
 * the activity's page counters. Whatever the outcome, the loading and refreshing flags are then
 * cleared and the refresh indicator and dialog are stopped.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsListResponse;
import com.tallanor.jklshopping.model.GoodsSearch;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

class GoodsSearchTask extends AsyncTask<Integer, Void, String> {

    final GoodsSearchActivity activity;

    /**
     * Page requested by this run, taken from the first argument passed to execute.
     */
    private Integer pageNum;

    GoodsSearchTask(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(Integer... params) {
        String responseString;

        // execute must be given at least one Integer, or this index throws.
        pageNum = params[0];
        // 实例化传递的参数对象
        Map<String, String> parasMap = new HashMap<String, String>();
        // 添加请求参数
        parasMap.put("invok", "SearchProducts");
        // The keyword and goods type are read from the activity on the worker thread, at the
        // moment the request is built.
        parasMap.put("wd", activity.keyword);
        parasMap.put("goods_type", activity.goodsType);
        parasMap.put("pageNo", String.valueOf(pageNum));
        parasMap.put("pageSize", "10");

        parasMap.put("username", MyApplication.getInstance().username);
        parasMap.put("token", MyApplication.getInstance().token);

        // 实例化请求对象
        UrlBuilder requestParas = new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php");

        String url = requestParas.build();

        // 发送请求，并接收响应结果
        responseString = HttpUtil.post(url, parasMap);
        Global.warn(" =====================result :  " + responseString + "==============================");

        return responseString;
    }

    @Override
    protected void onPostExecute(String data) {
        super.onPostExecute(data);

        // A null reply, an empty one and the HTTP_RESPONSE_ERROR marker all count as a network
        // failure, and parsing is skipped.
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

            List<GoodsSearch> goodsList = null;

            // If parsing throws before responseCode is assigned, the code stays null and only the
            // no-data toast below is shown.
            try {
                GoodsListResponse responseData = new GoodsListResponse(data);
                goodsList = responseData.getGoodsList();
                responseCode = responseData.getResponseCode();
                responseMessage = responseData.getResponseMessage();

            } catch (JSONException e) {
                Global.warn("====================实例化pushGoodsList对象出错,解析数据出错" + e.toString());
                // The activity's single Toast is created once and afterwards only re-texted, so
                // repeated errors reuse one toast.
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

            if ("1".equals(responseCode) && goodsList != null) {
                // A refresh restarts from the beginning: it clears the list and sets pageStart to
                // 1 and pageNumber to 2. Otherwise both counters move up by one. For example,
                // after a refresh they are 1 and 2, and the next successful append makes them 2
                // and 3.
                if (activity.isRefreshing) {
                    activity.pageStart = 1;
                    activity.pageNumber = 2;
                    activity.goodsList.clear();
                } else {
                    activity.pageStart = activity.pageNumber;
                    activity.pageNumber = activity.pageNumber + 1;
                }

                activity.goodsList.addAll(goodsList);
                // The adapter draws from activity.goodsList, so it is told to redraw after the
                // merge.
                activity.goodsAdapter.notifyDataSetChanged();
            } else if ("1".equals(responseCode) && goodsList == null) {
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
                if (activity.isSessionExpired(responseMessage)) {
                    activity.showSessionError(true);
                } else if (!TextUtils.isEmpty(responseMessage)) {
                    Toast toast = Toast
                            .makeText(activity.getApplicationContext(), responseMessage,
                                    Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            }
        }

        // Cleared on every outcome so the next pull or scroll can start a request. AsyncTask skips
        // onPostExecute for a cancelled task, which is why onCancelled also clears isLoadingMore.
        activity.isLoadingMore = false;
        activity.isRefreshing = false;
        activity.stopRefresh();
        activity.dismissLoadingDialog();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.isLoadingMore = true;
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        activity.isLoadingMore = false;
    }

}
