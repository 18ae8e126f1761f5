/*
 * Deletes selected goods from one cart group on the server and mirrors the deletion locally.
 * doInBackground posts a deleteGoods request, and onPostExecute parses the reply. On code "1" it
 * drops each deleted id from the group's selection map and its goods from the cartGoods list,
 * notifies the group's adapter, shows the server message and starts a LoadShopCartTask to reload
 * the cart. Handler message 1 is sent before the request and message 2 after every result.
 */
package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.CartGoods;
import com.tallanor.jklshopping.model.SimpleResponse;
import com.tallanor.jklshopping.util.Global;
import com.tallanor.jklshopping.util.HttpUtil;
import com.tallanor.jklshopping.util.UrlBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

class DeleteGoodsTask extends AsyncTask {

	final ShoppingCartActivity activity;
	/**
	 * Comma-joined goods ids sent as the goodsIds parameter, such as "a,c".
	 */
	private String goodsIds;
	/**
	 * Group key, sent as puMbNo and used to find the group's selection map and adapter in the
	 * activity.
	 */
	private String puMbNo;
	/**
	 * Ids of the goods to remove locally; each is looked up in cartGoods.
	 */
	private List deleteList;
	private List cartGoods;

	DeleteGoodsTask(ShoppingCartActivity activity, String goodsIds,
			String puMbNo, List deleteList, List cartGoods) {
		this.activity = activity;
		this.goodsIds = goodsIds;
		this.puMbNo = puMbNo;
		this.deleteList = deleteList;
		this.cartGoods = cartGoods;
	}

	/**
	 * Runs on the background thread; mbNo comes from activity.currentUsername, which
	 * LoadShopCartTask sets from the last cart response.
	 */
	protected String requestDeleteGoods(Void params[]) {
		String result = null;
		HashMap paramMap = new HashMap();
		paramMap.put("invok", "deleteGoods");
		paramMap.put("mbNo", activity.currentUsername);
		paramMap.put("goodsIds", goodsIds);
		paramMap.put("puMbNo", puMbNo);
		paramMap.put("token", MyApplication.getInstance().token);
		result = HttpUtil.post((new UrlBuilder("https://app.vendor.example/mobileServer.do")).build(),
				paramMap);
		Global
				.warn(" =====================result :  "
						+ result
						+ "==============================");
		return result;
	}

	protected void handleDeleteGoodsResult(String result) {
		super.onPostExecute(result);
		// A null, empty or HTTP_RESPONSE_ERROR result is treated as a network failure and only
		// gets the network toast.
		if (result == null || "".equals(result) || "HTTP_RESPONSE_ERROR".equals(result)) {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					com.tallanor.jklshopping.R.string.network_exception, Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0);
			toast.show();
		} else {
			String responseCode = null;
			try {
				SimpleResponse response = new SimpleResponse(result);
				responseCode = response.getResponseCode();
				// From here on result holds the server's message text, which is what the toasts
				// below show.
				result = response.getResponseMessage();
			} catch (JSONException jsonexception) {
				Global
						.warn((new StringBuilder(
								"====================\u5B9E\u4F8B\u5316pushGoodsList\u5BF9\u8C61\u51FA\u9519,\u89E3\u6790\u6570\u636E\u51FA\u9519"))
								.append(jsonexception.toString()).toString());
				if (activity.toast == null)
					activity.toast = Toast.makeText(
							activity.getApplicationContext(),
							com.tallanor.jklshopping.R.string.sorry_no_data,
							Toast.LENGTH_SHORT);
				else
					activity.toast
							.setText(com.tallanor.jklshopping.R.string.sorry_no_data);
				activity.toast.setGravity(Gravity.CENTER, 0, 0);
				activity.toast.show();
				Global
						.warn((new StringBuilder(
								"====================\u89E3\u6790\u6570\u636E\u51FA\u9519"))
								.append(jsonexception.toString()).toString());
				// responseCode stays null after a parse error, so neither branch below runs.
				result = null;
			}
			if ("1".equals(responseCode)) {
				if (deleteList != null && deleteList.size() > 0) {
					Global
							.warn((new StringBuilder(
									"deleteList.size() = "))
									.append(deleteList.size()).toString());
					// Collects the index of the first cartGoods entry matching each id and drops
					// that id from the selection map; ids with no match are skipped. For cartGoods
					// [a,b,c,d] and deleteList [c,a], indices become [2,0], sorted to [0,2];
					// removing 2 then 0 leaves [b,d].
					ArrayList indices = new ArrayList();
					Iterator iterator = deleteList.iterator();
					String goodsId;
					do {
						if (!iterator.hasNext())
							break;
						goodsId = (String) iterator.next();
						int index = 0;
						do {
							if (index >= cartGoods.size())
								break;
							if (goodsId.equals(((CartGoods) cartGoods.get(index))
									.getGoodsId())) {
								indices.add(Integer.valueOf(index));
								((Map) activity.optionMaps.get(puMbNo))
										.remove(goodsId);
								break;
							}
							index++;
						} while (true);
					} while (true);
					Collections.sort(indices);
					Global
							.warn((new StringBuilder("dList.size() = "))
									.append(indices.size()).toString());
					// remove from the highest index down so the remaining indices stay valid
					for (int j = indices.size() - 1; j >= 0; j--) {
						int cartIndex = ((Integer) indices.get(j)).intValue();
						Global.warn((new StringBuilder("h = ")).append(cartIndex)
								.toString());
						cartGoods.remove(cartIndex);
					}

				}
				((CartGoodsAdapter) activity.adapters.get(puMbNo))
						.notifyDataSetChanged();
				activity.showToast(result);
				activity.loadCartTask = new LoadShopCartTask(
						activity, true);
				activity.loadCartTask.executeOnExecutor(
						activity.threadPool, new Void[0]);
			} else if ("0".equals(responseCode) && result != null) {
				// On code "0", a message recognised as an expired session shows the session error,
				// and any other non-empty message is toasted.
				if (activity.isSessionExpired(result))
					activity.showSessionError(false);
				else if (!TextUtils.isEmpty(result)) {
					Toast toast = Toast.makeText(activity
							.getApplicationContext(), result, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			}
		}
		// Runs on every path, including network and parse failures, pairing with message 1 from
		// onPreExecute.
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	protected Object doInBackground(Object params[]) {
		return requestDeleteGoods((Void[]) params);
	}

	@Override
	protected void onPostExecute(Object obj) {
		handleDeleteGoodsResult((String) obj);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.handler.sendEmptyMessage(1);
	}
}
