/*
 * A Runnable that renders a prepared HTML string in the second page's WebView. Because it touches
 * a view, it must run on the main thread.
 */
package com.tallanor.jklshopping;

/**
 * Loads the second page's image html into its WebView.
 */
class PushSecondShowImageTask implements Runnable {
	final PushAnimationForSecondActivity activity;
	private final String data;

	PushSecondShowImageTask(PushAnimationForSecondActivity activity, String data) {
		this.activity = activity;
		this.data = data;
	}

	@Override
	public void run() {
		// Empty base and history URLs. The content is given as UTF-8 HTML.
		activity.webView.loadDataWithBaseURL("", data, "text/html", "UTF-8", "");
	}
}
