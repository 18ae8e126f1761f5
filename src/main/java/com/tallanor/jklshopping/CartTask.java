/*
 * Loads the member's shopping cart in the background for the fill-order screen, posting
 * findCartAllGoods with the application's username as mbNo and the token. A reply with code "1"
 * and a cart holding at least one item is stored on the activity as shopCart and shopCartItems,
 * and the views are refreshed. A "0" code shows either the session error or a message. The task
 * shows no loading indicator of its own, but its result handler ends by dismissing the activity's
 * indicator, which closes the one AddressListTask left up when it chained this task.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.CartListResponse;
import com.tallanor.jklshopping.model.ShopCart;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class CartTask extends AsyncTask {

	final FillOrderActivity activity;
	
	CartTask(FillOrderActivity activity) {
		this.activity = activity;
	}

	protected String requestCartGoods(Void... params) {
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("invok", "findCartAllGoods");
		map.put("mbNo", MyApplication.getInstance().username);
		map.put("token", MyApplication.getInstance().token);
		
		String result = HttpUtil.post(new UrlBuilder("https://app.shop.example/mobileServer.do").build(), map);
		
		Global.warn(" =====================result :  " + result + "==============================");
    	
		return result;
	}
	
	protected void handleCartGoodsResult(String result) {
		super.onPostExecute(result);
		
		if(result != null && !"".equals(result) && !("HTTP_RESPONSE_ERROR".equals(result))) {
			// These stay null when parsing fails, so the code checks below fall through without
			// acting.
			CartListResponse response = null;
			String responseCode = null;
			String responseMsg = null;
			ShopCart shopCart = null;
			
			try {
				response = new CartListResponse(result);
				responseCode = response.getResponseCode();
				responseMsg = response.getResponseMessage();
				shopCart = response.getCartSummary();
			} catch (JSONException e) {
				Global.warn("====================实例化pushGoodsList对象出错,解析数据出错"+e.toString());
				if(activity.toast==null)
        		{
        			activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
        		}
        		else
        		{
        			activity.toast.setText(R.string.sorry_no_data);
        		}
        		activity.toast.setGravity(Gravity.CENTER, 0, 0);
        		activity.toast.show();
				Global.warn("====================解析数据出错"+e.toString());
			}
			
			// A successful reply with a missing or empty item list leaves the activity's cart
			// fields unchanged, so shopCart can still be null afterwards.
			if("1".equals(responseCode) && shopCart != null) {
					if(shopCart.getCartGoodsList() != null && shopCart.getCartGoodsList().size() > 0) {
						activity.shopCart = shopCart;
						activity.shopCartItems = shopCart.getCartGoodsList();
						
						activity.refreshViews();
					}
			} else if("0".equals(responseCode) && responseMsg != null) {
				activity.dismissLoading();
				if(activity.isSessionExpired(responseMsg)) {
					activity.showSessionError(true);
				} else {
					if(!TextUtils.isEmpty(responseMsg)) {
						Toast toast = Toast.makeText(activity.getApplicationContext(), responseMsg, Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0);
			    		toast.show();
			    	} else {
			    		Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
				    	toast.setGravity(Gravity.CENTER, 0, 0);
				    	toast.show();
			    	}
				}
			}
			
		} else {
			Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
    		toast.setGravity(Gravity.CENTER, 0, 0);
    		toast.show();
		}
		// Reached on every path, including parse errors and network failures, so the loading
		// indicator is closed even when no cart arrives.
		activity.dismissLoading();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
    	    return requestCartGoods(((Void[]) params));
	}

	@Override
    protected void onPostExecute(Object result) {
        handleCartGoodsResult((String)result);
    }

    @Override
    protected void onPreExecute() {
        // The only caller shown, AddressListTask, starts this task while its own loading indicator
        // is still showing, so nothing is shown here.
        super.onPreExecute();
    }
    
}
