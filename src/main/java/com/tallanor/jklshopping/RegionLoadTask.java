/*
 * Loads one level of the region hierarchy from the shop server and installs it in the matching
 * spinner on the order form. The first argument is the level ("1" fills the province spinner, "2"
 * the city spinner, "3" the district spinner) and the second is the parent region's sn.
 * doInBackground posts these together with the app's username and token. onPostExecute parses the
 * reply, stores the list and a name array on the activity, attaches the select and click
 * listeners, and opens the popup. Picking a province or city starts the next task, so the levels
 * load in order.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.Address;
import com.tallanor.jklshopping.model.AreaListResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;
import com.tallanor.jklshopping.view.CustomSpinner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

// 根据所选取的地区id加载下一层地区
	class RegionLoadTask extends AsyncTask<String, String, String> {
		/**
		 * Saved in doInBackground so onPostExecute knows which level the result belongs to.
		 */
		private String regionType;
		private String parentId;
		final FillOrderActivity activity;

		RegionLoadTask(FillOrderActivity activity) {
			this.activity = activity;
		}

		@Override
		protected String doInBackground(String... params) {
			// Needs two arguments; with fewer, this throws ArrayIndexOutOfBoundsException.
			regionType = params[0];
			parentId = params[1];
			String requestUrl = "https://www.shop.example/NewMBST/mobileApp.php";
			Map<String, String> requestParams = new HashMap<String, String>();
			requestParams.put("invok", "Address");
			requestParams.put("method", "getYTAddress");
			requestParams.put("region_type", regionType);
			// 省级不需要上级地区
			if (!"1".equals(regionType)) {
				requestParams.put("region_parent", parentId);
			}
			requestParams.put("username", MyApplication.getInstance().username);
			requestParams.put("token", MyApplication.getInstance().token);

			String url = new UrlBuilder(requestUrl).build();
			// The raw response body is returned to onPostExecute on the main thread.
			String result = HttpUtil.post(url, requestParams);// 获取原始请求结果字符串

			Global.warn(" =====================result :  " + result + "==============================");

			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			List<Address> list = null;
			// A null, empty or HTTP_RESPONSE_ERROR result shows only the network-exception toast;
			// the loading indicator is still dismissed at the end.
			if (result == null || "".equals(result) || "HTTP_RESPONSE_ERROR".equals(result)) {
				Toast toast = Toast.makeText(activity.getApplicationContext(), R.string.network_exception, Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
			} else {
				String responseCode = null, responseMessage = null;
				try {
					// A parse failure leaves responseCode null, so after the no-data toast none of
					// the branches below match.
					AreaListResponse response = new AreaListResponse(result);
					list = response.getAreaList();
					responseCode = response.getResponseCode();
					responseMessage = response.getResponseMessage();

				} catch (JSONException e) {
					Global.warn("====================实例化addressList对象出错,解析数据出错"
							+ e.toString());
					list = null;
					// The activity's single toast is reused, so repeated failures update one toast
					// rather than creating a new one each time.
					if (activity.toast == null) {
						activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
					} else {
						activity.toast.setText(R.string.sorry_no_data);
					}
					activity.toast.setGravity(Gravity.CENTER, 0, 0);
					activity.toast.show();
					Global.warn("====================解析数据出错" + e.toString());
				}

				// Success needs code "1" and a list; an empty list changes nothing and shows no
				// message.
				if ("1".equals(responseCode) && list != null) {
					// list有数据，请求成功
					if (list.size() > 0) {

						// In every call shown, regionType is "1", "2" or "3"; any other number
						// falls to default and does nothing.
						int chosen = Integer.parseInt(regionType);
						switch (chosen) {
						// 省
						case 1:
							activity.addressList = list;
							// Names are copied in list order, so a spinner position maps directly
							// to an index into addressList.
							activity.nameArray = new String[activity.addressList.size()];
							for (int i = 0; i < activity.addressList.size(); i++) {
								activity.nameArray[i] = activity.addressList.get(i).getAreaName();
							}
							ArrayAdapter<String> provinceAdapter = new ArrayAdapter<String>(
									activity,R.layout.listviewitem , R.id.textview,activity.nameArray);
							// 省级地区spinner
							final CustomSpinner provinceSpinner = (CustomSpinner) activity.headerView
									.findViewById(R.id.provinceSpinner);
							provinceSpinner.setAdapter(provinceAdapter);
							// The listeners receive this task and reach the activity through it.
							provinceSpinner
									.setOnItemSelectedListener(new ProvinceSelectListener(this));

							provinceSpinner
									.setOnClickListener(new ProvinceClickListener(this));
							activity.provinceChecked = true;
							// performClick fires the ProvinceClickListener that was just set, so
							// the popup opens as soon as the data arrives.
							provinceSpinner.performClick();
							break;
						// 市
						case 2:
							activity.shippingList = list;
							activity.phoneArray = new String[activity.shippingList.size()];
							for (int i = 0; i < activity.shippingList.size(); i++) {
								activity.phoneArray[i] = activity.shippingList.get(i)
										.getAreaName();
							}
							ArrayAdapter<String> cityAdapter = new ArrayAdapter<String>(
									activity,R.layout.listviewitem , R.id.textview,activity.phoneArray);
							// 市级地区spinner
							final CustomSpinner citySpinner = (CustomSpinner) activity.headerView
									.findViewById(R.id.citySpinner);
							citySpinner.setAdapter(cityAdapter);
							citySpinner
									.setOnItemSelectedListener(new CitySelectListener(this));

							citySpinner
									.setOnClickListener(new CityClickListener(this));

							activity.shippingChecked = true;
							// The CityClickListener set just above opens the city popup
							// immediately.
							citySpinner.performClick();
							break;
						// 区
						case 3:
							activity.paymentList = list;
							activity.addressArray = new String[activity.paymentList.size()];
							for (int i = 0; i < activity.paymentList.size(); i++) {
								activity.addressArray[i] = activity.paymentList.get(i)
										.getAreaName();
							}
							ArrayAdapter<String> areaAdapter = new ArrayAdapter<String>(
									activity, R.layout.listviewitem , R.id.textview,activity.addressArray);
							// 区级地区spinner
							final CustomSpinner areaSpinner = (CustomSpinner) activity.headerView
									.findViewById(R.id.areaSpinner);
							areaSpinner.setAdapter(areaAdapter);
							areaSpinner
									.setOnItemSelectedListener(new AreaSelectListener(this));

							areaSpinner
									.setOnClickListener(new AreaClickListener(this));

							activity.paymentChecked = true;
							// The AreaClickListener set just above opens the district popup
							// immediately.
							areaSpinner.performClick();
							break;
						default:
							break;
						}
					}
				} else if ("1".equals(responseCode) && list == null) {
					if (activity.toast == null) {
						activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
					} else {
						activity.toast.setText(R.string.sorry_no_data);
					}
					activity.toast.setGravity(Gravity.CENTER, 0, 0);
					activity.toast.show();
				} else if ("0".equals(responseCode) && responseMessage != null) {
					activity.dismissLoading();
					if (activity.isSessionExpired(responseMessage)) { // session过期,则弹出对话框提示重新登录
						activity.showSessionError(true);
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
			// Runs on every path, matching the showLoading call in onPreExecute.
			activity.dismissLoading();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.showLoading("正在加载数据...");
		}
	}
