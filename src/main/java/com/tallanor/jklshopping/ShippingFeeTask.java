/*
 * Requests the shipping fee for the selected address in the background on the fill-order screen.
 * The caller passes province, city and district as execute parameters. doInBackground posts
 * getSendMoney with those values, the goods id given to the constructor, and activity.orderType as
 * isPlank. The result handler first clears sendCountView and fills it only when the reply has code
 * "1" and a fee, so FillOrderSubmitListener can tell from empty text that no fee is known. A
 * loading indicator is shown before the request and dismissed at the end of the result handler.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.SendMoneyResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class ShippingFeeTask extends AsyncTask {

	final FillOrderActivity activity;
	/**
	 * The callers shown pass an empty string when orderType is "1" and otherwise pass the first
	 * cart item's goods id.
	 */
	private String goodsId;
	/**
	 * These fields keep the three region values for the request map and the log line.
	 */
	private String province;
	private String city;
	private String area;
	
	ShippingFeeTask(FillOrderActivity activity, String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
	}

	/**
	 * regions must hold province, city and district in that order; fewer than three throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected String requestShippingFee(String... regions) {
		Map<String, String> map = new HashMap<String, String>();
		
		this.province = regions[0];
    	this.city = regions[1];
    	this.area = regions[2];
    	
    	Global.warn("province = " + province + " city = " + city + " area = " + area);
		
		map.put("invok", "getSendMoney");
		map.put("goodsId", goodsId);
		map.put("isPlank", activity.orderType);
		map.put("area1", province);
		map.put("area2", city);
		map.put("area3", area);
		map.put("mbNo", MyApplication.getInstance().username);
		map.put("token", MyApplication.getInstance().token);
		
		String result = HttpUtil.post(new UrlBuilder("https://app.shop.example/mobileServer.do").build(), map);
		
		Global.warn(" =====================result :  " + result + "==============================");
    	
		return result;
	}
	
	protected void handleShippingFeeResult(String result) {
		super.onPostExecute(result);
		
		// Cleared before parsing, so a failed or fee-less reply never leaves the previous
		// address's fee on screen.
		activity.sendCountView.setText("");
		if(result != null && !"".equals(result) && !("HTTP_RESPONSE_ERROR".equals(result))) {
			SendMoneyResponse response = null;
			String responseCode = null;
			String responseMsg = null;
			String sendMoney = null;
			
			try {
				response = new SendMoneyResponse(result);
				sendMoney = response.getSendMoney();
				responseCode = response.getResponseCode();
				responseMsg = response.getResponseMessage();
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
			
			if("1".equals(responseCode) && sendMoney != null) {
				activity.sendCountView.setText(sendMoney);
			} else if("1".equals(responseCode) && sendMoney == null) {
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
			} else if("0".equals(responseCode) && responseMsg != null) {
				activity.dismissLoading();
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
			Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
    		toast.setGravity(Gravity.CENTER, 0, 0);
    		toast.show();
		}
		
		activity.dismissLoading();
	}
	
	@Override
	protected Object doInBackground(Object... params) {
    	    // The cast holds because every caller shown passes a String array of province, city
    	    // and district; an array of any other type would fail here.
    	    return requestShippingFee((String[]) params);
	}

	@Override
    protected void onPostExecute(Object result) {
        handleShippingFeeResult((String)result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading("正在请求中，请稍后！");
    }
    
}
