package com.tallanor.jklshopping.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.tallanor.jklshopping.R;
import com.tallanor.jklshopping.util.DisplayUtil;

/**
 * EditText that shows its adapter's items in a drop-down PopupWindow. The text starts as the first
 * item.
 */
public class CustomSpinner extends EditText {
    /** The popup window */
    protected PopupWindow popupWindow = null;
    
    private Context context;	
    
    protected PopupListView listView;
    
    private ArrowDrawableView arrowView;

    ItemSelectListener itemSelectedListener;
    
    CustomSpinner editText;
    
    public int itemCount = 0;
    
    @SuppressLint({ "NewApi", "Recycle" }) 
    public CustomSpinner(Context context,AttributeSet attr) {
    	super(context,attr);
        this.context = context;
        
        this.editText  = this;
        
        initViews(context);
    }
    
    /**
     * To init view
     * @param context
     */
    @SuppressLint("NewApi")
    private void initViews(Context context){
        // The arrow drawable sits at the right end of the text, and item clicks go to
        // ItemClickHandler.
        arrowView = new ArrowDrawableView(this, context, null, editText);
        editText.setCompoundDrawables(null, null, arrowView.getDrawable(), null);
        listView = new PopupListView(this, context);
        listView.setScrollbarFadingEnabled(false);
        listView.setBackgroundResource(R.drawable.shape_bg_listview);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setDivider(this.context.getResources().getDrawable(R.drawable.line1));
        listView.setDividerHeight(5);
        listView.setOnItemClickListener(new ItemClickHandler(this));
    }
    
    /**
     * To init the top textView
     * @param adapter
     */
	private void setTopText(ListAdapter adapter){
    	//set top text
    	if (adapter.getCount() <= 0){
    		// An empty adapter shows "select". Otherwise the first item fills the field only while
    		// it is empty, and items must be Strings.
    		editText.setText("select");
    	}else{
    		if (editText.getText().toString().equals("")){
    			String text = (String) adapter.getItem(0);
    			editText.setText(text);
    		}    		
    	}
    }
	
     
    /**
     * Requires showPopup to have run first, since popupWindow is null until then.
     */
    protected void dismissPopup() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
 
    @SuppressLint("NewApi")
	public void showPopup(Context context) {
    	// Built only once, so the width is fixed from the first call. The height follows the
    	// adapter's current item count on every call.
    	if(this.popupWindow == null){
            popupWindow = new PopupWindow(this.context);
            popupWindow.setWidth(editText.getWidth());
            // A background is needed for outside touches to dismiss the popup.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setContentView(listView);
    	}
        // Shows at most 8 rows of 50dp. 3 items give 150dp, 12 give 400dp, and 0 give height
        // 0.
        if(this.itemCount<=8){
        	popupWindow.setHeight(this.itemCount*DisplayUtil.dpToPx(this.context, 50));
        }else{
        	popupWindow.setHeight(8*DisplayUtil.dpToPx(this.context, 50));
        }
 
        if (!popupWindow.isShowing()) {
            popupWindow.showAsDropDown(editText);
        }       
        
    }
	
	/**
	 * Adapter data
	 * 
	 */
	public void setAdapter(ListAdapter adapter) {
		// A null adapter clears the list but leaves itemCount and the text as they were.
		if (listView == null) {
			throw new NullPointerException("Listview null");
		} else {		
			listView.setAdapter(adapter);
			if (adapter != null) {
				 //adapter set top text
				setTopText(adapter);
	         	// Read by showPopup each time it shows the popup.
	         	this.itemCount = adapter.getCount();
			}
			
		}
	}

	/**
	 * Register a callback to be invoked 
	 * 
	 * @param listener
	 */
	public void setOnItemSelectedListener(ItemSelectListener listener) {
		itemSelectedListener = listener;
	}
}
