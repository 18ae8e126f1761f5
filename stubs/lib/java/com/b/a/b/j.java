// Stand-in for the image loader's configuration builder (obfuscated name); hands on to ImageLoaderConfiguration.Builder.
package com.b.a.b;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.process.BitmapProcessor;

public class j {
	private final ImageLoaderConfiguration.Builder builder;

	public j(Context context) {
		builder = new ImageLoaderConfiguration.Builder(context);
	}

	public j a(d_2 options) {
		builder.defaultDisplayImageOptions(options.options);
		return this;
	}

	public j b(int threadPoolSize) {
		builder.threadPoolSize(threadPoolSize);
		return this;
	}

	public j a(int maxWidth, int maxHeight) {
		builder.memoryCacheExtraOptions(maxWidth, maxHeight);
		return this;
	}

	// The served version keeps only size and processor for the disk cache; format and quality are its own.
	public j a(int maxWidth, int maxHeight, Bitmap.CompressFormat format, int quality, BitmapProcessor processor) {
		builder.diskCacheExtraOptions(maxWidth, maxHeight, processor);
		return this;
	}

	public j a(MemoryCache cache) {
		builder.memoryCache(cache);
		return this;
	}

	public j a(int threadPriority) {
		builder.threadPriority(threadPriority);
		return this;
	}

	public j a() {
		builder.denyCacheImageMultipleSizesInMemory();
		return this;
	}

	public j a(FileNameGenerator generator) {
		builder.diskCacheFileNameGenerator(generator);
		return this;
	}

	public j c(int diskCacheSize) {
		builder.diskCacheSize(diskCacheSize);
		return this;
	}

	public j a(com.b.a.b.a.j order) {
		builder.tasksProcessingOrder(QueueProcessingType.valueOf(order.name()));
		return this;
	}

	public j b() {
		builder.writeDebugLogs();
		return this;
	}

	public h c() {
		return new h(builder.build());
	}
}
