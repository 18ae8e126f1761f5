package com.tallanor.jklshopping;

import android.os.AsyncTask;
import android.text.TextUtils;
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

/**
 * Deletes goods of one cart group on the server, then removes them from the local list and reloads
 * the cart.
 */
class DeleteGoodsTask extends AsyncTask {

	final ShoppingCartActivity activity;
	private String goodsIds;
	private String puMbNo;
	private List deleteList;
	private List cartGoods;

	DeleteGoodsTask(ShoppingCartActivity shoppingcartactivity, String s,
			String s1, List list, List list1) {
		activity = shoppingcartactivity;
		goodsIds = s;
		puMbNo = s1;
		deleteList = list;
		cartGoods = list1;
	}

	protected String requestDeleteGoods(Void avoid[]) {
		String s = null;
		HashMap hashmap = new HashMap();
		hashmap.put("invok", "deleteGoods");
		// Uses currentUsername, which LoadShopCartTask sets from the last cart response, not the
		// application's mbNo.
		hashmap.put("mbNo", activity.currentUsername);
		hashmap.put("goodsIds", goodsIds);
		hashmap.put("puMbNo", puMbNo);
		hashmap.put("token", MyApplication.getInstance().token);
		s = HttpUtil.post((new UrlBuilder("https://app.vendor.example/mobileServer.do")).build(),
				hashmap);
		Global
				.warn(" =====================result :  "
						+ s
						+ "==============================");
		return s;
	}

	protected void handleDeleteGoodsResult(String s) {
		super.onPostExecute(s);
		// On a network failure only a toast is shown; the local list is unchanged.
		if (s == null || "".equals(s) || "HTTP_RESPONSE_ERROR".equals(s)) {
			Toast toast = Toast.makeText(activity.getApplicationContext(),
					com.tallanor.jklshopping.R.string.network_exception, 0);
			toast.setGravity(17, 0, 0);
			toast.show();
		} else {
			String s1 = null;
			try {
				SimpleResponse simpleresponse = new SimpleResponse(s);
				s1 = simpleresponse.getResponseCode();
				s = simpleresponse.getResponseMessage();
			} catch (JSONException jsonexception) {
				Global
						.warn((new StringBuilder(
								"====================\u5B9E\u4F8B\u5316pushGoodsList\u5BF9\u8C61\u51FA\u9519,\u89E3\u6790\u6570\u636E\u51FA\u9519"))
								.append(jsonexception.toString()).toString());
				if (activity.toast == null)
					activity.toast = Toast.makeText(
							activity.getApplicationContext(),
							com.tallanor.jklshopping.R.string.sorry_no_data,
							0);
				else
					activity.toast
							.setText(com.tallanor.jklshopping.R.string.sorry_no_data);
				activity.toast.setGravity(17, 0, 0);
				activity.toast.show();
				Global
						.warn((new StringBuilder(
								"====================\u89E3\u6790\u6570\u636E\u51FA\u9519"))
								.append(jsonexception.toString()).toString());
				// s1 stays null after a parse error, so neither branch below runs.
				s = null;
			}
			if ("1".equals(s1)) {
				// For each deleted id, the first matching index in cartGoods is recorded and its
				// check state dropped; ids not found are skipped.
				if (deleteList != null && deleteList.size() > 0) {
					Global
							.warn((new StringBuilder(
									"deleteList.size() = "))
									.append(deleteList.size()).toString());
					ArrayList arraylist = new ArrayList();
					Iterator iterator = deleteList.iterator();
					String s2;
					do {
						if (!iterator.hasNext())
							break;
						s2 = (String) iterator.next();
						int i = 0;
						do {
							if (i >= cartGoods.size())
								break;
							if (s2.equals(((CartGoods) cartGoods.get(i))
									.getGoodsId())) {
								arraylist.add(Integer.valueOf(i));
								((Map) activity.optionMaps.get(puMbNo))
										.remove(s2);
								break;
							}
							i++;
						} while (true);
					} while (true);
					// Indices arrive in deleteList order, so they are sorted first, e.g. [3, 0, 2]
					// becomes [0, 2, 3] and is removed as 3, 2, 0.
					Collections.sort(arraylist);
					Global
							.warn((new StringBuilder("dList.size() = "))
									.append(arraylist.size()).toString());
					// remove from the highest index down so the remaining indices stay valid
					for (int j = arraylist.size() - 1; j >= 0; j--) {
						int k = ((Integer) arraylist.get(j)).intValue();
						Global.warn((new StringBuilder("h = ")).append(k)
								.toString());
						cartGoods.remove(k);
					}

				}
				((CartGoodsAdapter) activity.adapters.get(puMbNo))
						.notifyDataSetChanged();
				// The trimmed list is already shown while the full reload with progress runs.
				activity.showToast(s);
				activity.cartListener = new LoadShopCartTask(
						activity, true);
				activity.cartListener.executeOnExecutor(
						activity.threadPool, new Void[0]);
			} else if ("0".equals(s1) && s != null) {
				if (activity.isSessionExpired(s))
					activity.showSessionError(false);
				else if (!TextUtils.isEmpty(s)) {
					Toast toast1 = Toast.makeText(activity
							.getApplicationContext(), s, 0);
					toast1.setGravity(17, 0, 0);
					toast1.show();
				}
			}
		}
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	protected Object doInBackground(Object aobj[]) {
		return requestDeleteGoods((Void[]) aobj);
	}

	@Override
	protected void onPostExecute(Object obj) {
		handleDeleteGoodsResult((String) obj);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// Sent before the request; matched by message 2 in the result handler.
		activity.handler.sendEmptyMessage(1);
	}
}
