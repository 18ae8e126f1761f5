/*
 * Handles the delete button for one cart group, found by its position in activity.cartItems. It
 * gathers the goods ids flagged true in that group's selection map in activity.optionMaps. If
 * there are any, it starts a DeleteGoodsTask on the activity's thread pool; otherwise the click
 * does nothing.
 */
package com.tallanor.jklshopping;

import android.view.View;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class CartDeleteClickListener implements View.OnClickListener {

	final ShoppingCartActivity activity;
	private final int position;

	CartDeleteClickListener(ShoppingCartActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		// A group with a null or empty goods list falls into the empty statement, so nothing is
		// deleted.
		if (activity.cartItems.get(position)
				.getCartGoodsList() == null
				|| activity.cartItems.get(position)
						.getCartGoodsList().size() <= 0)
			;
		else {
			StringBuilder stringbuilder = new StringBuilder();
			List list = new ArrayList();
			Iterator iterator = ((Map) activity.optionMaps
					.get(activity.cartItems.get(position)
							.getCartMbNo())).entrySet().iterator();
			do {
				if (!iterator.hasNext())
					break;
				java.util.Map.Entry entry = (java.util.Map.Entry) iterator
						.next();
				if (((Boolean) entry.getValue()).booleanValue()) {
					stringbuilder.append((String) entry.getKey()).append(",");
					list.add((String) entry.getKey());
				}
			} while (true);
			// Strips the trailing comma, so flags {a=true, b=false, c=true} give "a,c" in the
			// map's iteration order.
			if (stringbuilder.length() > 0)
				stringbuilder.deleteCharAt(stringbuilder.length() - 1);
			if (stringbuilder.length() > 0) {
				activity.deleteGoodsTask = new DeleteGoodsTask(activity,
						stringbuilder.toString(),
						activity.cartItems.get(position)
								.getCartMbNo(), list,
						activity.cartItems.get(position)
								.getCartGoodsList());
				activity.deleteGoodsTask.executeOnExecutor(
						activity.threadPool, new Void[0]);
				return;
			}
		}
	}
}
