/*
 * Loads the home page's recommended goods and header images in the background and applies them to
 * HomeActivity. onPreExecute sends message 1 to the activity's handler, and doInBackground posts
 * an IndexTop request with the app's username and token. handleResult, called from onPostExecute
 * on the UI thread, parses a PushGoodsResponse. On a "1" code it stores the goods in
 * activity.wishList, the list that GoodsGridAdapter and CartTouchListener index by position, and
 * the images in featureItems, then refreshes the feature pager and the grid for pageIndex. Message
 * 2 is sent at the end of every path.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.PushGoodsResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 获取首页推荐商品和首页图片
 */
class TopGoodsTask extends AsyncTask
{
    /**
     * Passed to both refresh calls after a successful load.
     */
    private int pageIndex;

    final HomeActivity activity;

    TopGoodsTask(HomeActivity activity, int pageIndex)
    {
        super();
        this.activity = activity;
        this.pageIndex = pageIndex;
    }

    /**
     * Unlike the other two tasks, this request carries only invok, with no method field.
     */
    protected String fetchTopGoods(Void... params)
    {
        Map<String, String> postParas = new HashMap<String, String>();
        postParas.put("invok", "IndexTop");
        postParas.put("username", MyApplication.getInstance().username);
        postParas.put("token", MyApplication.getInstance().token);
        String result = HttpUtil.post(new UrlBuilder("https://www.shopping.example/NewMBST/mobileApp.php").build(), postParas);
        Global.warn(" =====================result :  " + result + "==============================");
        return result;
    }

    protected void handleResult(String result)
    {
        super.onPostExecute(result);
        // Both stay null if parsing throws, so no branch below matches after a JSONException.
        String responseCode = null;
        String responseMessage = null;
        // 访问错误
        if (result == null || "".equals(result) || "HTTP_RESPONSE_ERROR".equals(result))
        {
            Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
        else
        {
        	List pushGoodsList = null;
        	List indexImgList = null;
            // 业务返回有效数据
            try
            {
            	PushGoodsResponse pushGoodsResponse = new PushGoodsResponse(result);
            	pushGoodsList = pushGoodsResponse.getGoodsList();
            	indexImgList = pushGoodsResponse.getIndexImages();
                responseCode = pushGoodsResponse.getResponseCode();
                responseMessage = pushGoodsResponse.getResponseMessage();
            }
            catch (JSONException e)
            {
                Global.warn("====================实例化pushGoodsList对象出错,解析数据出错" + e.toString());
                if (null == activity.toast)
                {
                    activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data,
                            Toast.LENGTH_SHORT);
                }
                else
                {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
                Global.warn("====================解析数据出错" + e.toString());
                // Drops anything read before the failure, so a half-parsed response is never
                // applied.
                indexImgList = null;
                pushGoodsList = null;
            }

            // 成功获取数据
            if ("1".equals(responseCode) && (pushGoodsList != null || indexImgList != null))
            {
            	// Each list is applied only when present; a missing one leaves the activity's
            	// previous list in place.
            	if(pushGoodsList != null){
            		activity.wishList = pushGoodsList;
            	}
            	if(indexImgList != null){
            		activity.featureItems = indexImgList;
            	}
                // Both refreshes run even when only one list arrived, rebuilding from whatever the
                // activity now holds.
                activity.refreshFeaturePager(pageIndex);
                activity.refreshGridView(pageIndex);
            }
            else if ("1".equals(responseCode) && pushGoodsList == null)
            {
                // Reached only when both lists are null, because the branch above already took the
                // case where either was present.
                if (null == activity.toast)
                {
                    activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data,
                            Toast.LENGTH_SHORT);
                }
                else
                {
                    activity.toast.setText(R.string.sorry_no_data);
                }
                activity.toast.setGravity(Gravity.CENTER, 0, 0);
                activity.toast.show();
            } 
            else if ("0".equals(responseCode) && responseMessage != null)
            {
                // Sent before the session dialog or toast. The send after the if chain also runs,
                // so message 2 goes out twice on this path.
                activity.handler.sendEmptyMessage(2);
                // 会话失效时提示重新登录
                if (activity.isSessionExpired(responseMessage))
                {
                    activity.showSessionError(false);
                }
                else
                {
                    if (!TextUtils.isEmpty(responseMessage))
                    {
                        Toast toast = Toast.makeText(activity.getApplicationContext(), responseMessage, Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            }
        }
        // Runs on every path, following the message 1 sent by onPreExecute.
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        // Expects a Void[] array from the caller for the cast to succeed; the params are then
        // ignored by fetchTopGoods.
        return fetchTopGoods((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        handleResult((String) result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        activity.handler.sendEmptyMessage(1);
    }
}
