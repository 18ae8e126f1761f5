// Stand-in for the wheel picker library's text adapter: makes one row view per item, from an item layout or as a plain TextView.
package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class AbstractWheelTextAdapter {
	protected Context context;
	private int itemResource;
	private int itemTextResource;
	protected int textSize = 24;

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		this.itemResource = itemResource;
		this.itemTextResource = itemTextResource;
	}

	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	public void setItemTextResource(int itemTextResource) {
		this.itemTextResource = itemTextResource;
	}

	public abstract int getItemsCount();

	protected abstract CharSequence getItemText(int index);

	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			if (itemResource != 0) {
				view = LayoutInflater.from(context).inflate(itemResource, parent, false);
			} else {
				TextView text = new TextView(context);
				text.setGravity(Gravity.CENTER);
				text.setTextSize(textSize);
				text.setPadding(0, 8, 0, 8);
				view = text;
			}
		}
		TextView text = (TextView) (itemTextResource != 0 ? view.findViewById(itemTextResource) : view);
		text.setText(getItemText(index));
		return view;
	}
}
