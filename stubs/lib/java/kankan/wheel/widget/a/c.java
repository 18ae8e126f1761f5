// Stand-in for the wheel picker library's array adapter (obfuscated name): the wheel's rows are the given strings.
package kankan.wheel.widget.a;

import android.content.Context;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

public class c extends AbstractWheelTextAdapter {
	private final String[] items;

	public c(Context context, String[] items) {
		super(context, 0, 0);
		this.items = items;
	}

	// text size of the rows
	public void b(int size) {
		textSize = size;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		return items[index];
	}
}
