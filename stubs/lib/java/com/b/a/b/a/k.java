// Stand-in for the image loader's loading listener (obfuscated name); adapts Universal-Image-Loader's ImageLoadingListener.
package com.b.a.b.a;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

public class k extends SimpleImageLoadingListener {

	@Override
	public final void onLoadingStarted(String uri, View view) {
		a(uri, view);
	}

	@Override
	public final void onLoadingComplete(String uri, View view, Bitmap bitmap) {
		a(uri, view, bitmap);
	}

	@Override
	public final void onLoadingFailed(String uri, View view, FailReason reason) {
		a(uri, view, new a_2(reason));
	}

	// started
	public void a(String uri, View view) {
	}

	// done
	public void a(String uri, View view, Bitmap bitmap) {
	}

	// failed
	public void a(String uri, View view, a_2 reason) {
	}
}
