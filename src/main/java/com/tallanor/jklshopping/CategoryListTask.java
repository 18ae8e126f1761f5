/*
 * Loads the goods category list for one product type by posting a request to the mall endpoint off
 * the main thread. Message 1 to the activity's handler before the request and message 2 after the
 * result is handled bracket the loading dialog. A parsed list with code "1" is stored in orderList
 * for type 0 or in exchangeList for type 1. The tab button at index prodType is then clicked.
 * Network, parse and server errors end in toasts or the session error dialog.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsCategoryListResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

class CategoryListTask extends AsyncTask<Void, Void, String> {
	    final GoodsCategoryActivity activity;
		/**
		 * prodType is used as a request parameter, to pick the target list, and as an index into
		 * tabButtons, so it must be a valid index there.
		 */
		private int prodType;
		
		CategoryListTask(GoodsCategoryActivity _activity, int _prodType) {
			super();
			this.activity = _activity;
			this.prodType = _prodType;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.handler.sendEmptyMessage(1);
		}

		@Override
		protected String doInBackground(Void... params) {
			String result = null;
			Map<String, String> contents = new HashMap<String, String>();
			contents.put("invok", "CategreList");
			contents.put("method", "ProdCategreList");
			contents.put("prodType", new StringBuilder(String.valueOf(prodType)).toString());
			// username and token are read from MyApplication when the request runs, on the
			// background thread.
			contents.put("username", MyApplication.getInstance().username);
			contents.put("token", MyApplication.getInstance().token);
			UrlBuilder builder = new UrlBuilder("https://www.mall.example/NewMBST/mobileApp.php"); 
			String urlStr = builder.build();
			result = HttpUtil.post(urlStr, contents);
			Global.warn(" =====================result :  " + result + "==============================");
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null, empty or "HTTP_RESPONSE_ERROR" result from HttpUtil.post counts as a network
			// failure.
			if (null == result || "".equals(result)
					|| "HTTP_RESPONSE_ERROR".equals(result)) {
				Toast toast = Toast.makeText(activity.getApplicationContext(),
  					R.string.network_exception, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
			} else {
				String code = null;
				String msg = null;
				GoodsCategoryListResponse response;
				List categoryList = null;
				// If parsing throws, code stays null, so none of the branches below run after the
				// error toast.
				try {
					response = new GoodsCategoryListResponse(result);
					categoryList = response.getCategoryList();
					code = response.getResponseCode();
    
           					msg = response.getResponseMessage();
				} catch (JSONException e) {
					Global.warn("===================="+"实例化pushGoodsList对象出错,解析数据出错" + e.toString());
					// Reusing activity.toast lets repeated errors update a single toast.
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
				// A prodType other than 0 or 1 stores nothing but still clicks
				// tabButtons[prodType].
				if ("1".equals(code) && categoryList != null) {
					if(prodType == 0){
						activity.orderList = (ArrayList)categoryList;
					}else if(prodType == 1){
						activity.exchangeList = (ArrayList)categoryList;
					}
					activity.tabButtons[prodType].performClick();
				} else if ("1".equals(code) && categoryList == null) {
				    if (activity.toast == null) {
						activity.toast = Toast.makeText(activity.getApplicationContext(),
  					R.string.sorry_no_data, Toast.LENGTH_SHORT);
					} else {
						activity.toast.setText(R.string.sorry_no_data);
					}
					activity.toast.setGravity(Gravity.CENTER, 0, 0);
					activity.toast.show();
				} else if ("0".equals(code) && msg != null) {
					if(activity.isSessionExpired(msg)){
						activity.showSessionError(false);
					}else{
						if(!TextUtils.isEmpty(msg)){
							Toast toast = Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					}
				}
			}
			// Sent on every path, failures included, so the handler's pending count returns to
			// where it started.
			activity.handler.sendEmptyMessage(2);
		}
	}
