// Stand-in for the wheel picker library's array adapter: the wheel's rows are the given items.
package kankan.wheel.widget.adapters;

import android.content.Context;

public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	private final T[] items;

	public ArrayWheelAdapter(Context context, T[] items) {
		super(context, 0, 0);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		T item = items[index];
		return item == null || item instanceof CharSequence ? (CharSequence) item : item.toString();
	}
}
