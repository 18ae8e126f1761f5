// Stand-in for the image loader's display options builder (obfuscated name); hands on to DisplayImageOptions.Builder.
package com.b.a.b;

import android.graphics.Bitmap;

import com.b.a.b.a.e;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class f_2 {
	private final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();

	// image while loading
	public f_2 a(int resId) {
		builder.showImageOnLoading(resId);
		return this;
	}

	// image for an empty uri
	public f_2 b(int resId) {
		builder.showImageForEmptyUri(resId);
		return this;
	}

	// image when loading fails
	public f_2 c(int resId) {
		builder.showImageOnFail(resId);
		return this;
	}

	public f_2 a(boolean cacheInMemory) {
		builder.cacheInMemory(cacheInMemory);
		return this;
	}

	public f_2 c(boolean cacheOnDisk) {
		builder.cacheOnDisk(cacheOnDisk);
		return this;
	}

	public f_2 b(boolean considerExif) {
		builder.considerExifParams(considerExif);
		return this;
	}

	public f_2 d(boolean resetViewBeforeLoading) {
		builder.resetViewBeforeLoading(resetViewBeforeLoading);
		return this;
	}

	public f_2 a(e scaleType) {
		builder.imageScaleType(ImageScaleType.valueOf(scaleType.name()));
		return this;
	}

	public f_2 a(Bitmap.Config config) {
		builder.bitmapConfig(config);
		return this;
	}

	public f_2 a(com.b.a.b.c.b displayer) {
		builder.displayer(displayer);
		return this;
	}

	public d_2 a() {
		return new d_2(builder.build());
	}
}
