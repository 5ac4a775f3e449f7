// Stand-in for the ads SDK's full-screen ad, which can't be had here. As with the real service,
// answers come later, posted to the main thread: loadAd posts onAdLoaded, show posts onAdOpened
// and then, as a separate message, onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener listener = new AdListener();
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				loaded = true;
				listener.onAdLoaded();
			}
		});
	}

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * Unlike the real ad, which shows nothing unless loaded, this posts both callbacks whatever
	 * isLoaded returns.
	 */
	public void show() {
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAdOpened();
			}
		});
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onAdClosed();
			}
		});
	}
}
