/*
 * Queries in the background for the subtotal of the month chosen on the data query screen.
 * onPreExecute sends message 1 to the activity's handler, and the result handler sends message 2
 * before anything else, so the two bracket the request. doInBackground posts MoneypvDetail with
 * the month string taken from activity.months at selectedMonth. A code "1" reply with a subtotal
 * puts it into resultView. A missing subtotal or a parse error shows the no-data toast, and a "0"
 * code shows the session error or the server message.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.SubtotalResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

class MoneyPvQueryTask extends AsyncTask {

	final DataQueryActivity activity;
	
	MoneyPvQueryTask(DataQueryActivity activity) {
		this.activity = activity;
	}

	protected String requestMoneyPvDetail(Void... params) {
		Map<String, String> map = new HashMap<String, String>();
		
		map.put("invok", "MoneypvDetail");
		// selectedMonth must be a valid index into months; DataQueryClickListener stops -1 before
		// this task is ever created.
		map.put("yymm", activity.months[activity.selectedMonth]);
		map.put("username", MyApplication.getInstance().username);
		map.put("token", MyApplication.getInstance().token);
		
		String result = HttpUtil.post(new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build(), map);
		
		Global.warn(" =====================result :  " + result + "==============================");
    	
		return result;
	}
	
	protected void handleMoneyPvResult(String result) {
		
		super.onPostExecute(result);
		
		/* 关闭对话框 */
		activity.handler.sendEmptyMessage(2);
		
		// Message 2 has already gone out by this point, so it is sent on network errors as well as
		// on good replies.
		if(result != null && !"".equals(result) && !("HTTP_RESPONSE_ERROR".equals(result))) {
			
			SubtotalResponse response = null;
			String responseCode = null;
			String responseMsg = null;
			String subtotal = null;
			
			try {
				response = new SubtotalResponse(result);
		    	subtotal = response.getSubtotal();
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
			
			if("1".equals(responseCode) && subtotal != null) {
				activity.resultView.setText(subtotal);
			} else if("1".equals(responseCode) && subtotal == null) {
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
		
	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestMoneyPvDetail(((Void[]) params));
	}

	@Override
	protected void onPostExecute(Object result) {
		handleMoneyPvResult((String)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		/* 打开对话框 */
		activity.handler.sendEmptyMessage(1);
	}
	
}
