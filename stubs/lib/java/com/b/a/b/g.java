// Stand-in for the image loader's entry point (obfuscated name); hands on to Universal-Image-Loader's ImageLoader.
package com.b.a.b;

import android.widget.ImageView;

import com.b.a.b.a.k;
import com.nostra13.universalimageloader.core.ImageLoader;

public class g {
	private static final g instance = new g();

	public static g a() {
		return instance;
	}

	public void a(h config) {
		ImageLoader.getInstance().init(config.config);
	}

	public void a(String uri, ImageView view, d_2 options, k listener) {
		ImageLoader.getInstance().displayImage(uri, view, options.options, listener);
	}
}
