// Stand-in for the image loader's image scale type (obfuscated name); each constant maps to ImageScaleType by name.
package com.b.a.b.a;

public enum e {
	EXACTLY
}
