/*
 * Starts a goods detail load for the tapped row of GoodsOrderActivity and cancels any earlier one
 * tracked in the activity's detailTask field.
 */
package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.OrderGoods;

class GoodsOrderItemClickListener implements AdapterView.OnItemClickListener {
	final GoodsOrderActivity activity;

	GoodsOrderItemClickListener(GoodsOrderActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Clicks are ignored until the order goods are loaded.
		if (activity.goodsList != null && activity.goodsList.size() > 0) {
			// The earlier load is cancelled, interrupting its thread, before a new detail load
			// starts. For example, row 1 maps to goodsList index 0.
			if (activity.detailTask != null && !activity.detailTask.isCancelled())
				activity.detailTask.cancel(true);
			// list positions are shifted by one for the header row
			activity.detailTask = new GoodsDetailLoadTask(activity,
					((OrderGoods) activity.goodsList.get(position - 1)).getGoodsId());
			// The task is stored before it runs, so the next tap can cancel it. It runs on the
			// shared application executor.
			activity.detailTask.executeOnExecutor(MyApplication.getInstance().executor,
					new Void[0]);
		}
	}

}
