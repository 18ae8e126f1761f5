// Stand-in for the image loader's configuration (obfuscated name); holds Universal-Image-Loader's ImageLoaderConfiguration.
package com.b.a.b;

import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class h {
	final ImageLoaderConfiguration config;

	h(ImageLoaderConfiguration config) {
		this.config = config;
	}
}
