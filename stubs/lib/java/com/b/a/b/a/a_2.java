// Stand-in for the image loader's fail reason (obfuscated name); holds Universal-Image-Loader's FailReason.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public class a_2 {
	private final FailReason reason;

	a_2(FailReason reason) {
		this.reason = reason;
	}

	public FailReason.FailType a() {
		return reason.getType();
	}
}
