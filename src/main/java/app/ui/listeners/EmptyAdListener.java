/*
 * Ad listener that overrides the closed, failed-to-load, clicked, loaded and opened callbacks with
 * empty bodies, so all five events are ignored.
 */
package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class EmptyAdListener extends AdListener {

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
	}

	@Override
	public void onAdClicked() {
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdOpened() {
	}
}
