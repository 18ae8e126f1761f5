// Stand-in for the WeChat SDK's factory of its API object. WeChat sign-in and sharing are not rebuilt:
// the API object only registers the app, which records its id and says it on a line.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI(appId);
	}
}
