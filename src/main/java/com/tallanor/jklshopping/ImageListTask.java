/*
 * Loads the home page image list for one category and hands it to HomeActivity. doInBackground
 * posts the ExchangeGoods/IndexImg request with the app's username and token. handleResult,
 * reached from onPostExecute on the UI thread, parses an ImageListResponse. A "1" code with a list
 * stores it in activity.goodsItems and calls refreshGoodsPager(categoryId), while other outcomes
 * only show a toast. Unlike the goods tasks, it sends no handler messages and has no
 * session-expiry branch.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.ImageListResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取首页图片数据
 *
 */
class ImageListTask extends AsyncTask {
    /**
     * Passed only to activity.refreshGoodsPager on success.
     */
    private int categoryId;

    final HomeActivity activity;

    ImageListTask(HomeActivity activity, int categoryId) {
        super();
        this.activity = activity;
        this.categoryId = categoryId;
    }

    /**
     * Runs on the worker thread from doInBackground; its params are not read.
     */
    protected String fetchImages(Void... params) {
        Map<String, String> postParas = new HashMap<String, String>();
        postParas.put("invok", "ExchangeGoods");
        postParas.put("method", "IndexImg");
        postParas.put("username", MyApplication.getInstance().username);
        postParas.put("token", MyApplication.getInstance().token);
        String result = HttpUtil.post(new UrlBuilder("https://www.shopping.example/NewMBST/mobileApp.php").build(), postParas);
        Global.warn(" =====================result :  " + result + "==============================");
        return result;
    }

    protected void handleResult(String result) {
        super.onPostExecute(result);
        // Left null when parsing throws, which sends the flow to the final else, where a null
        // message shows nothing more.
        String responseCode = null;
        String responseMessage = null;
        // 访问错误
        if (result == null || "".equals(result) || "HTTP_RESPONSE_ERROR".equals(result)) {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            List imageList = null;

            try {
        		ImageListResponse imageResponse = new ImageListResponse(result);
            	imageList = imageResponse.getImageList();
                responseCode = imageResponse.getResponseCode();
                responseMessage = imageResponse.getResponseMessage();
                Global.warn("imageExList" + imageList);
            } catch (JSONException e) {
                Global.warn("====================实例化imageExList对象出错,解析数据出错" + e.toString());
                if (null == activity.toast) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data,
                            Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
                Global.warn("====================解析数据出错" + e.toString());
                imageList = null;
            }
            // Success needs both the "1" code and a parsed list; an empty but non-null list still
            // counts and replaces goodsItems.
            if ("1".equals(responseCode) && imageList != null) {
            	activity.goodsItems = imageList;
            	activity.refreshGoodsPager(categoryId);
            } else if ("1".equals(responseCode) && imageList == null){
        		if (null == activity.toast) {
                    activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
                } else {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
        	} else {
        		if (!TextUtils.isEmpty(responseMessage)) {
                    Toast toast = Toast.makeText(activity.getApplicationContext(), responseMessage, Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
        	}
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The cast needs the caller to pass an actual Void[] array for it to succeed.
        return fetchImages((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleResult((String) result);
    }

    @Override
    protected void onPreExecute() {
        // Unlike GoodsListTask and TopGoodsTask, no message 1 goes to the activity's handler
        // before this request.
        super.onPreExecute();
    }
}
