/*
 * Fetches the service company list with the username and token. On a "1" reply it fills
 * RecommendSecondActivity's company spinner and opens its popup. Handler message 3 is sent before
 * the request and message 2 as soon as the reply arrives, before any parsing. A "0" reply with a
 * message takes the session-expired path or is toasted. Other replies and parse failures show the
 * no-data toast, and an unusable result shows the network toast.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.CompanyInfo;
import com.tallanor.jklshopping.model.CompanyInfoListResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;
import com.tallanor.jklshopping.view.ItemSelectListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Loads the service companies into the company spinner of RecommendSecondActivity and opens it;
 * picking one sets companyChosen and companyIndex.
 */
class GetServiceListTask extends AsyncTask<Void, Void, String> {
	final RecommendSecondActivity activity;
	GetServiceListTask(RecommendSecondActivity activity) {
		this.activity=activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.handler.sendEmptyMessage(3);
	}

	@Override
	protected String doInBackground(Void... params) {
		String urlAll =new UrlBuilder("https://www.shop.example/NewMBST/mobileApp.php").build();
		Map<String, String> parames = new HashMap<String, String>();
		parames.put("invok", "UserInfo");
		parames.put("method", "GetServiceList");
		parames.put("username",MyApplication.getInstance().username);
		parames.put("token", MyApplication.getInstance().token);
		String result = HttpUtil.post(urlAll, parames);
		Global.warn(" =====================result :  "
				+ result + "==============================");
		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		activity.handler.sendEmptyMessage(2);
		String responseMessage = null, responseCode = null;
		// This is a raw List, and its entries are cast to CompanyInfo when the names are read.
		List companies = null;
		if (null != result && !"".equals(result) && !"HTTP_RESPONSE_ERROR".equals(result)) {
			try {
				CompanyInfoListResponse response = new CompanyInfoListResponse(result);
				companies = response.getCompanyList();
				responseCode = response.getResponseCode();
				responseMessage = response.getResponseMessage();
			} catch (JSONException e) {
				Global.warn("====================解析数据出错" + e.toString());
			}
			// A JSONException leaves responseCode null, so the flow lands in the final else and
			// shows the no-data toast.
			if ("1".equals(responseCode) && companies != null) {
				// tags[i] names companyList[i]; the spinner shows tags.
				activity.companyList = companies;
				activity.tags = new String[companies.size()];
				for (int i = 0; i < companies.size(); i++) {
					activity.tags[i] = ((CompanyInfo) companies.get(i)).getServiceName();
				}
				activity.companySpinner.setAdapter(new ArrayAdapter<String>(activity,
						R.layout.listviewitem, R.id.textview, activity.tags));
				// The selection listener is replaced on every successful load. It only records the
				// index into companyList and marks that a company was chosen.
				activity.companySpinner.setOnItemSelectedListener(new ItemSelectListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
						activity.companyIndex = position;
						activity.companyChosen = true;
					}
				});
				// The popup opens right after the adapter is set, so a single click both loads the
				// list and shows it.
				activity.companySpinner.showPopup(activity);
			} else if ("0".equals(responseCode) && null != responseMessage) {
				if (activity.isSessionExpired(responseMessage)) {
					activity.showSessionError(true);
				} else if (!TextUtils.isEmpty(responseMessage)) {
					activity.showToast(responseMessage);
				}
			} else {
				// The activity's single toast is created once and afterwards reused by changing
				// its text.
				if(activity.toast==null) {
					activity.toast = Toast.makeText(activity.getApplicationContext(), R.string.sorry_no_data, Toast.LENGTH_SHORT);
				} else {
					activity.toast.setText(R.string.sorry_no_data);
				}
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
			}
		} else {
			activity.showToast(activity.getString(R.string.network_exception));
		}
	}
}
