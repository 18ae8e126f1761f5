// Stand-in for the WeChat SDK's API object (an interface in the SDK; here the one object WXAPIFactory makes).
package com.tencent.mm.sdk.openapi;

public class IWXAPI {
	private String appId;

	IWXAPI(String appId) {
		this.appId = appId;
	}

	// registers the app: says which id, as the server's outbox says its texts
	public boolean registerApp(String appId) {
		this.appId = appId;
		System.out.println("[WeChat: app registered, id " + appId + "]");
		return true;
	}
}
