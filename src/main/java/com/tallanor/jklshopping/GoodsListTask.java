/*
 * Fetches the home page goods lists on a background thread and pushes them into HomeActivity.
 * onPreExecute sends message 1 to the activity's handler, doInBackground posts the
 * ExchangeGoods/GetGoods request with the app's username and token and returns the raw body, and
 * onPostExecute hands that body to handleResult on the UI thread. handleResult parses a
 * HomeGoodsResponse. It then either replaces the activity's best, new, hot and promotion lists,
 * re-clicks the current tab and clears categoryId, or shows a network, no-data, session or server
 * message. Message 2 is sent at the end of every path.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.HomeGoodsResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取首页各分类的商品列表
 *
 */
class GoodsListTask extends AsyncTask {
    /**
     * Used only as the argument to activity.clearCategory after a successful load.
     */
    private int categoryId;

    final HomeActivity activity;

    GoodsListTask(HomeActivity activity, int categoryId) {
        super();
        this.activity = activity;
        this.categoryId = categoryId;
    }

    /**
     * Called from doInBackground, so the blocking HttpUtil.post runs off the UI thread; the params
     * are not read.
     */
    protected String fetchGoods(Void... params) {
        Map<String, String> postParas = new HashMap<String, String>();
        postParas.put("invok", "ExchangeGoods");
        postParas.put("method", "GetGoods");
        postParas.put("username", MyApplication.getInstance().username);
        postParas.put("token", MyApplication.getInstance().token);
        String result = HttpUtil.post(new UrlBuilder("https://www.shopping.example/NewMBST/mobileApp.php").build(), postParas);
        Global.warn(" =====================result :  " + result + "==============================");
        return result;
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        // Both stay null when parsing throws, so after a JSONException none of the responseCode
        // branches below match.
        String responseCode = null;
        String responseMessage = null;

        // 访问错误
        if (result == null || "".equals(result) || "HTTP_RESPONSE_ERROR".equals(result)) {
            // Null, an empty body and the HTTP_RESPONSE_ERROR marker are all treated as a failed
            // request, and no parsing is attempted.
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            List bestGoodsList = null;
            List newGoodsList = null;
            List hotGoodsList = null;
            List promotionGoodsList = null;

            try {
            	HomeGoodsResponse homeGoodsResponse = new HomeGoodsResponse(result);
            	bestGoodsList = homeGoodsResponse.getBestGoods();
            	newGoodsList = homeGoodsResponse.getNewGoods();
            	hotGoodsList = homeGoodsResponse.getHotGoods();
            	promotionGoodsList = homeGoodsResponse.getPromotionGoods();
                responseCode = homeGoodsResponse.getResponseCode();
                responseMessage = homeGoodsResponse.getResponseMessage();
            } catch (JSONException e) {
                Global.warn("====================实例化bestGoodsList对象出错,解析数据出错" + e.toString());
                // A single Toast kept on activity.toast is created on first use and reused
                // afterwards, so its text is swapped instead of a new toast being stacked.
                if (null == activity.toast) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data,
                            Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
                Global.warn("====================解析数据出错" + e.toString());
                // Clears any list a getter already returned before the failure, so no partial
                // result is applied.
                promotionGoodsList = null;
                hotGoodsList = null;
                newGoodsList = null;
                bestGoodsList = null;
            }

            // 成功获取数据
            if ("1".equals(responseCode) && (bestGoodsList != null || newGoodsList != null || hotGoodsList != null || promotionGoodsList != null)) {
            	// Each list is replaced only when the response carried it; a null list leaves the
            	// activity's previous one in place.
            	if(bestGoodsList != null){
            		activity.bestGoods = bestGoodsList;
            	}
            	if(newGoodsList != null){
            		activity.newGoods = newGoodsList;
            	}
            	if(hotGoodsList != null){
            		activity.hotGoods = hotGoodsList;
            	}
            	if(promotionGoodsList != null){
            		activity.promotionGoods = promotionGoodsList;
            	}
            	// the current tab's button points currentList at its new list
            	activity.tabButtons[activity.currentTab].performClick();
            	// This is categoryId's only use, and it runs after the tab refresh.
            	activity.clearCategory(categoryId);
            } else if ("1".equals(responseCode) && bestGoodsList == null && newGoodsList == null && hotGoodsList == null && promotionGoodsList == null){
        		if (null == activity.toast) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
        	} else if ("0".equals(responseCode) && responseMessage != null) {
                // Sent before the session dialog or toast. The send at the end of handleResult
                // also runs, so this path delivers message 2 twice.
                activity.handler.sendEmptyMessage(2);
                // 会话失效时提示重新登录
                if (activity.isSessionExpired(responseMessage)) {
                    activity.showSessionError(false);
                } else {
                    if (!TextUtils.isEmpty(responseMessage)) {
                        Toast toast = Toast.makeText(activity.getApplicationContext(), responseMessage,
                                Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        }
        // Runs after every branch, including network failure and parse errors, so each message 1
        // from onPreExecute is followed by a message 2.
        activity.handler.sendEmptyMessage(2);
    }

    /**
     * The cast needs the caller to pass an actual Void[] (for example new Void[0]), because the
     * raw AsyncTask receives whatever array execute was given.
     */
    @Override
    protected Object doInBackground(Object[] params) {
        return fetchGoods((Void[]) params);
    }

    /**
     * Runs on the UI thread with doInBackground's return value, which here is a String or null.
     */
    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Sent on the UI thread before the request starts.
        activity.handler.sendEmptyMessage(1);
    }
}
