// Stand-in for the image loader's fade-in displayer (obfuscated name); is Universal-Image-Loader's FadeInBitmapDisplayer.
package com.b.a.b.c;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class b extends FadeInBitmapDisplayer {
	public b(int durationMillis, boolean fromNetwork, boolean fromDisk, boolean fromMemory) {
		super(durationMillis, fromNetwork, fromDisk, fromMemory);
	}
}
