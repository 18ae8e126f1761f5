/*
 * Loads the member's recent addresses in the background to prepare the fill-order screen.
 * onPreExecute shows a loading indicator, doInBackground posts the Address/getRecentAddress call
 * with the application's username and token, and onPostExecute parses the reply. On success the
 * first address becomes the selected memberAddress and a ShippingFeeTask starts for it. The
 * handler then either refreshes the views or, if no shopCart is loaded yet, chains a CartTask to
 * fetch it. A parse failure or a network error dismisses the indicator and shows a toast.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.AddressInfo;
import com.tallanor.jklshopping.model.AddressListResponse;
import com.tallanor.jklshopping.model.CartGoods;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

class AddressListTask extends AsyncTask {

	final FillOrderActivity activity;
	
	AddressListTask(FillOrderActivity activity) {
		this.activity = activity;
	}

	/**
	 * Runs on the worker thread and returns whatever HttpUtil.post gives back; the result handler
	 * screens it for null, empty or HTTP_RESPONSE_ERROR before parsing.
	 */
	protected String requestRecentAddresses(Void... params) {
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("invok", "Address");
		map.put("method", "getRecentAddress");
		map.put("username", MyApplication.getInstance().username);
		map.put("token", MyApplication.getInstance().token);
		
		String result = HttpUtil.post(new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build(), map);
		
		Global.warn(" =====================result :  " + result + "==============================");
    	
		return result;
	}
	
	protected void handleRecentAddressResult(String result) {
		super.onPostExecute(result);
		
		// A null, empty or HTTP_RESPONSE_ERROR result skips parsing and goes straight to the
		// network exception toast in the else branch.
		if(result != null && !"".equals(result) && !("HTTP_RESPONSE_ERROR".equals(result))) {
			AddressListResponse add = null;
			String responseCode = null;
			String responseMsg = null;
			List<AddressInfo> list = null;
			
			try {
				add = new AddressListResponse(result);
				responseCode = add.getResponseCode();
				responseMsg = add.getResponseMessage();
				list = add.getAddressList();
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
        		activity.dismissLoading();
				Global.warn("====================解析数据出错"+e.toString());
				list = null;
			}
			
			if("1".equals(responseCode)) {
					// Only a non-empty list replaces goodsItems and preselects the first address;
					// marking its sn true in addressMap makes the adapter draw that row's checkbox
					// checked.
					if(list != null && list.size() > 0) {
						activity.goodsItems = list;
						activity.memberAddress = list.get(0);
						activity.addressMap.put(list.get(0).getSn(), true);
					}
					
					// This tests memberAddress rather than the list, so an address the activity
					// already holds still gets a fee request when the reply list is empty.
					if(activity.memberAddress != null) {
						// When orderType is "1" the fee is requested with an empty goods id;
						// otherwise the first cart item's goods id is sent, and no request is made
						// if shopCartItems is null or empty.
						if("1".equals(activity.orderType)) {
							new ShippingFeeTask(activity, "").executeOnExecutor(MyApplication.getInstance().executor,
									new String[]{activity.memberAddress.getProvince(), activity.memberAddress.getCity(), activity.memberAddress.getDistrict()});
						} else {
							if(activity.shopCartItems != null && activity.shopCartItems.size() > 0) {
								new ShippingFeeTask(activity, ((CartGoods) activity.shopCartItems.get(0)).getGoodsId()).executeOnExecutor(MyApplication.getInstance().executor,
										new String[]{activity.memberAddress.getProvince(), activity.memberAddress.getCity(), activity.memberAddress.getDistrict()});
							}
						}
					}
					
					// If the cart is not loaded yet, CartTask fetches it, refreshes the views when
					// the cart has items, and dismisses the loading indicator when its handler
					// finishes, so the indicator stays up across both requests.
					if(activity.shopCart != null) {
						activity.dismissLoading();
						activity.refreshViews();
					} else {
						new CartTask(activity).executeOnExecutor(MyApplication.getInstance().executor, new Void[0]);
					}
			} else if("0".equals(responseCode) && responseMsg != null) {
				activity.dismissLoading();
				// isSessionExpired judges the server message; when it says so, the session error
				// is shown instead of the message text.
				if(activity.isSessionExpired(responseMsg)) {
					activity.showSessionError(true);
				} else {
					if(!TextUtils.isEmpty(responseMsg)) {
						Toast toast = Toast.makeText(activity.getApplicationContext(), responseMsg, Toast.LENGTH_SHORT);
			    		toast.setGravity(Gravity.CENTER, 0, 0);
			    		toast.show();
					}
				}
			}
		} else {
			activity.dismissLoading();
			Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
    		toast.setGravity(Gravity.CENTER, 0, 0);
    		toast.show();
		}
	}
	
	@Override
	protected Object doInBackground(Object... params) {
    	    return requestRecentAddresses(((Void[]) params));
	}

	@Override
    protected void onPostExecute(Object result) {
        handleRecentAddressResult((String)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // This indicator is later dismissed here, in a chained CartTask, or in the ShippingFeeTask
        // started from this handler, whichever runs its dismissLoading.
        activity.showLoading("正在加载数据...");
    }
    
}
