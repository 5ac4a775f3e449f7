package com.belsabex.shilpshastr.quicksearch;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps every link inside the same WebView instead of handing it to another app.
 */
public class browserClinet extends WebViewClient {
	// Override page so it's load on my view only
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true; // Indicates WebView to NOT load the url;
	}
}
