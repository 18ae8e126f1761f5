/*
 * Sends one add-to-cart request on a background thread and handles the reply on the main thread.
 * onPreExecute shows a loading dialog that the user cannot cancel, doInBackground hands off to
 * sendAddGoodsRequest, and onPostExecute hands off to handleAddGoodsResponse, which ends every
 * path by closing that dialog. The request reads the logged-in member from the MyApplication
 * singleton. Depending on activity.tag it also reads otherUserInfo or password from the activity,
 * so these must be set before execute is called. A successful reply goes out as the ADD_GOODS
 * broadcast carrying the new goods number.
 */
package com.tallanor.jklshopping;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.GoodsNumResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * Adds one goods item to the cart chosen by activity.tag, and on success broadcasts the returned
 * goods number.
 */
class ProductAddToCartTask extends AsyncTask<Void, Void, String> {

	/**
	 * Set only by the constructor and sent unchanged as the goodsId parameter.
	 */
	private String goodsId;
	final AddProductActivity activity;

	ProductAddToCartTask(final AddProductActivity activity, final String goodsId) {
		this.activity = activity;
		this.goodsId = goodsId;
	}

	/**
	 * Builds the form parameters and posts them through HttpUtil. The call blocks until a reply
	 * arrives, which is why it runs from doInBackground. Returns the raw body: null, an empty
	 * string or HTTP_RESPONSE_ERROR are later treated as a network failure.
	 */
	protected String sendAddGoodsRequest(Void... params) {
		Map<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("invok", "addGoods");
		requestMap.put("goodsId", this.goodsId);
		// mbNo, mbName and token identify the logged-in member whatever the tag is.
		requestMap.put("mbNo", MyApplication.getInstance().username);
		requestMap.put("mbName", MyApplication.getInstance().mbName);
		requestMap.put("token", MyApplication.getInstance().token);
		// "myself" uses the logged-in member and its stored password. "other" sends an empty
		// password, and "other_integral" sends the password handed over by GetBonusTask.
		if ("myself".equals(this.activity.tag)) {
			requestMap.put("puMbNo", MyApplication.getInstance().username);
			requestMap.put("puMbName", MyApplication.getInstance().mbName);
			requestMap.put("buy_real_id_kind", MyApplication.getInstance().realIdKind);
			requestMap.put("password", MyApplication.getInstance().password);
		} else if ("other".equals(this.activity.tag)){
			// otherUserInfo must be non-null for both member tags.
			requestMap.put("puMbNo",
					this.activity.otherUserInfo.getOtherUserSn());
			requestMap.put("puMbName", this.activity.otherUserInfo
					.getOtherUserName());
			requestMap
					.put("buy_real_id_kind", this.activity.otherUserInfo.getRealIdKind());
			requestMap.put("password", "");
		} else if ("other_integral".equals(this.activity.tag)) {
			requestMap.put("puMbNo",
					this.activity.otherUserInfo.getOtherUserSn());
			requestMap.put("puMbName", this.activity.otherUserInfo
					.getOtherUserName());
			requestMap
					.put("buy_real_id_kind", this.activity.otherUserInfo.getRealIdKind());
			requestMap.put("password", this.activity.password);
		}
		// Any other tag sends no puMbNo, puMbName, buy_real_id_kind or password.
		String url = new UrlBuilder("https://app.shop.example/mobileServer.do").build();
		// The body is returned as it is. All parsing happens later on the main thread.
		String result = HttpUtil.post(url, requestMap);
		Global.warn(" =====================result :  " + result
				+ "==============================");
		return result;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The user cannot dismiss this dialog, so handleAddGoodsResponse must close it on every
		// path, including failures.
		this.activity.showLoadingNotCancelable("正在添加购物车，请稍后！");
	}

	@Override
	protected String doInBackground(Void... params) {
		return this.sendAddGoodsRequest(params);
	}

	@Override
	protected void onPostExecute(String result) {
		handleAddGoodsResponse(result);
	}

	/**
	 * Three outcomes. A missing body shows the network toast. A body that fails to parse shows
	 * sorry_no_data. A parsed body acts on respCode "1" (toast and broadcast) or "0" (error
	 * handling). Example: result "HTTP_RESPONSE_ERROR" shows only the network toast, respCode
	 * stays null, and control falls through to dismissLoading.
	 */
	protected void handleAddGoodsResponse(String result) {
		super.onPostExecute(result);
		// errorMessage is set in both try and catch, so it is definitely assigned below.
		String errorMessage;
		String goodsNum = null;
		String respCode = null;
		// 返回数据
		if (result == null || "".equals(result)
				|| "HTTP_RESPONSE_ERROR".equals(result)) {
			Toast toast = Toast.makeText(
					this.activity.getApplicationContext(),
					R.string.network_exception, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			// A parse failure leaves respCode null, so neither branch below runs.
			try {
				GoodsNumResponse response = new GoodsNumResponse(result);
				goodsNum = response.getGoodsNum();
				respCode = response.getResponseCode();
				errorMessage = response.getResponseMessage();
			} catch (JSONException e) {
				Global.warn("====================解析数据出错" + e.toString());

				// The activity's single toast is reused when it exists, so repeated parse failures
				// update one toast rather than stacking new ones.
				if (this.activity.toast == null) {
					this.activity.toast = Toast.makeText(this.activity
							.getApplicationContext(), R.string.sorry_no_data,
							Toast.LENGTH_SHORT);
				} else {
					this.activity.toast.setText(R.string.sorry_no_data);
				}
				this.activity.toast.setGravity(Gravity.CENTER, 0, 0);
				this.activity.toast.show();

				Global.warn("====================解析数据出错" + e.toString());
				goodsNum = null;
				errorMessage = null;
			}
			// Success also needs a non-null goodsNum. Code "1" without it shows nothing and only
			// closes the loading dialog.
			if ("1".equals(respCode)
					&& goodsNum != null) {
				// On success the server's response message becomes the toast text.
				this.activity.showToast(errorMessage);
				// Receivers of this action get the count in the "num" extra as a String.
				Intent intent = new Intent("com.tallanor.jklshopping.app.action.ADD_GOODS");
				intent.putExtra("num", goodsNum);
				this.activity.sendBroadcast(intent);
			} else if ("0".equals(respCode)) {
				if (errorMessage != null) {
					// Closed before a session dialog or error toast appears. The dismissLoading at
					// the end still runs afterwards.
					this.activity.dismissLoading();

					// isSessionExpired decides from the message text alone. If it is false, a
					// non-empty message is shown as a toast and an empty one shows nothing.
					if (this.activity.isSessionExpired(errorMessage)) {
						this.activity.showSessionError(true);
					} else {
						if (!TextUtils.isEmpty(errorMessage)) {
							Toast toast = Toast.makeText(
									this.activity.getApplicationContext(),
									errorMessage, Toast.LENGTH_SHORT);
							toast.setGravity(Gravity.CENTER, 0, 0);
							toast.show();
						}
					}
				}
			}
		}
		// Reached after every branch, including network and parse failures, so the dialog opened
		// in onPreExecute is always closed.
		this.activity.dismissLoading();
	}
}
