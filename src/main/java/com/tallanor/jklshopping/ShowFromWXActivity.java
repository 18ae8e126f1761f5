/*
 * Shows a message passed in through intent extras as an alert dialog over the show_from_wx layout:
 * a title, a message, and optional thumbnail bytes decoded into an ImageView.
 */
package com.tallanor.jklshopping;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

public class ShowFromWXActivity extends Activity {

	private void showMessageDialog()
    {
        // Missing extras give a null title and message.
        String title = getIntent().getStringExtra("showmsg_title");
        String message = getIntent().getStringExtra("showmsg_message");
        byte[] thumbData = getIntent().getByteArrayExtra("showmsg_thumb_data");

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        
        // 如果从微信获取消息时包含消息图片数据，则解析出来进行展示
        if (thumbData != null && thumbData.length > 0) {
	    	ImageView thumbView = new ImageView(this);
	    	// decodeByteArray returns null for bytes it cannot decode, in which case the ImageView
	    	// is shown empty.
	    	Bitmap thumb = BitmapFactory.decodeByteArray(thumbData, 0, thumbData.length);
	    	thumbView.setImageBitmap(thumb);
	    	builder.setView(thumbView);
        }
        
        builder.show();
    }
	
	@Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.show_from_wx);

        showMessageDialog();
    }
}
