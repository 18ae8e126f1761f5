package com.tallanor.jklshopping.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tallanor.jklshopping.R;

/**
 * A -/number/+ control. "+" raises the number and tells the add listener; "-" lowers it, never
 * below 1, and tells the subtract listener.
 */
public class AddAndSubView extends LinearLayout {
	private Button addButton;
	private Button subButton;
	private EditText numEdit;
	private int num;
	private OnSubtractListener subtractListener;
	private OnAddListener addListener;

	public AddAndSubView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.add_and_sub_view, this, true);
		addButton = (Button) findViewById(R.id.addBtn);
		subButton = (Button) findViewById(R.id.subBtn);
		numEdit = (EditText) findViewById(R.id.numEt);
		addButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				setNum(num + 1);
				if (addListener != null) {
					addListener.onAdd(AddAndSubView.this, num);
				}
			}
		});
		subButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (num > 1) {
					setNum(num - 1);
					if (subtractListener != null) {
						subtractListener.onSubtract(AddAndSubView.this, num);
					}
				}
			}
		});
	}

	public void setButtonBgResource(int addResId, int subResId) {
		addButton.setBackgroundResource(addResId);
		subButton.setBackgroundResource(subResId);
	}

	public void setEditViewBgResource(int resId) {
		numEdit.setBackgroundResource(resId);
	}

	public void setNum(int num) {
		this.num = num;
		numEdit.setText(String.valueOf(num));
	}

	public void setOnSubtractListener(OnSubtractListener listener) {
		subtractListener = listener;
	}

	public void setOnAddListener(OnAddListener listener) {
		addListener = listener;
	}
}
