package com.tallanor.jklshopping;

import android.view.View;
import android.widget.AdapterView;

import com.tallanor.jklshopping.app.MyApplication;
import com.tallanor.jklshopping.model.OrderGoods;

class OrderItemClickListener2 implements AdapterView.OnItemClickListener {
	final GoodsOrderActivity activity;

	OrderItemClickListener2(GoodsOrderActivity goodsorderactivity) {
		activity = goodsorderactivity;
	}

	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Clicks are ignored until the order goods are loaded.
		if (activity.orderGoods != null && activity.orderGoods.size() > 0) {
			// The earlier load is cancelled, interrupting its thread, before a new detail load
			// starts. For example, row 1 maps to orderGoods index 0.
			if (activity.previousTask != null && !activity.previousTask.isCancelled())
				activity.previousTask.cancel(true);
			// list positions are shifted by one for the header row
			activity.detailTask = new GoodsDetailLoadTask(activity,
					((OrderGoods) activity.orderGoods.get(position - 1)).getGoodsId());
			activity.detailTask.executeOnExecutor(MyApplication.getInstance().executor,
					new Void[0]);
		}
	}

}
