/*
 * Ad listener whose load-failure and load-success callbacks both have empty bodies, so those
 * events are ignored.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdErrorListener extends AdListener {

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
	}

	@Override
	public void onAdLoaded() {
	}
}
