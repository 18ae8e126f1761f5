/*
 * Fetches the details of one goods item in the background and, when the server returns them, opens
 * GoodsDetailActivity. doInBackground delegates to fetchDetail, which posts the goods id with the
 * session's username and token. onPostExecute passes the raw text to handleResult, which parses it
 * into a GoodsDetailResponse and picks a toast, the session error screen or the detail screen. The
 * task uses raw AsyncTask types, so the result travels as Object and is cast back to String. The
 * home activity's handler gets message 1 before the request and message 2 after it.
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
 * 根据商品ID获取商品详情
 */
class HomeGoodsDetailTask extends AsyncTask
{
    /**
     * goodsId is sent unchanged as the goods_id parameter.
     */
    private String goodsId;
    /**
     * The home screen whose handler, shared toast and session helpers every outcome uses.
     */
    final HomeActivity activity;

    HomeGoodsDetailTask(HomeActivity activity, String goodsId)
    {
        super();
        this.activity = activity;
        this.goodsId = goodsId;
    }

    /**
     * Uses invok ProductDetails with no method parameter, unlike the home-page list requests.
     */
    protected String fetchDetail(Void... params)
    {
        // Built fresh on each call, so every execution sends the session values current at that
        // moment.
        Map<String, String> postParas = new HashMap<String, String>();
        postParas.put("invok", "ProductDetails");
        postParas.put("goods_id", goodsId);
        postParas.put("username", MyApplication.getInstance().username);
        postParas.put("token", MyApplication.getInstance().token);
        // Blocking network call; doInBackground calls it on the worker thread, never the UI
        // thread.
        String result = HttpUtil.post(new UrlBuilder("https://www.shopping.example/NewMBST/mobileApp.php").build(), postParas);
        Global.warn(" =====================result :  " + result + "==============================");
        return result;
    }

    /**
     * Same outcome rules as the list tasks: the network-failure values first, then code "1" for
     * data and "0" for a server message.
     */
    protected void handleResult(String result)
    {
        super.onPostExecute(result);
        // Both stay null unless parsing succeeds, so a network failure or parse failure never
        // reaches the branches keyed on them.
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
        	// Stays null unless getGoodsDetail returns an object.
        	GoodsDetail goodsDetail = null;
            // 商品详情
            try
            {
            	GoodsDetailResponse goodsDetailResponse = new GoodsDetailResponse(result);
            	goodsDetail = goodsDetailResponse.getGoodsDetail();
                responseCode = goodsDetailResponse.getResponseCode();
                responseMessage = goodsDetailResponse.getResponseMessage();
            }
            catch (JSONException e)
            {
                // A parse failure leaves responseCode null, so only this toast appears and no
                // screen opens.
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
                // Cleared as well, so both conditions of the success branch fail on this path.
                goodsDetail = null;
            }

            // 成功获取数据
            if ("1".equals(responseCode) && goodsDetail != null)
            {
                // For this putExtra overload, GoodsDetail must be Serializable or Parcelable. It
                // is passed under the key "goodsDetail", which the receiving screen must use.
                Intent intent = new Intent(activity.getApplicationContext(), GoodsDetailActivity.class);
                intent.putExtra("goodsDetail", goodsDetail);
                activity.startActivity(intent);
            }
            else if ("1".equals(responseCode) && goodsDetail == null)
            {
                // Code "1" without a detail object gets the same no-data toast as a parse failure,
                // reusing the activity's single toast.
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
                // On this path, message 2 is sent here and once more at the end of the method.
                activity.handler.sendEmptyMessage(2);
                // 会话失效时提示重新登录
                if (activity.isSessionExpired(responseMessage))
                {
                    // Passes false here, as HomeAddGoodsTask does in the same case.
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
        // Always sent, balancing message 1 from onPreExecute.
        activity.handler.sendEmptyMessage(2);
    }

    @Override
    protected Object doInBackground(Object[] params)
    {
        // Callers must pass a Void[]; any other array type fails this cast.
        return fetchDetail((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        // The cast holds because doInBackground only ever returns fetchDetail's String, or null.
        handleResult((String) result);
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        // Sent on the UI thread before doInBackground starts, so the handler always sees it before
        // this task's message 2.
        activity.handler.sendEmptyMessage(1);
    }
}
