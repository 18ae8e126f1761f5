// Stand-in for the WeChat SDK's API factory and API object (obfuscated name). WeChat sign-in and sharing are not
// rebuilt: registering the app records its id and says it on a line.
package com.tencent.a.b.g;

import android.content.Context;

public class c {
	private String appId;

	// makes the API object
	public static c a(Context context, String appId) {
		c api = new c();
		api.appId = appId;
		return api;
	}

	// registers the app: says which id, as the server's outbox says its texts
	public boolean a(String appId) {
		this.appId = appId;
		System.out.println("[WeChat: app registered, id " + appId + "]");
		return true;
	}
}
