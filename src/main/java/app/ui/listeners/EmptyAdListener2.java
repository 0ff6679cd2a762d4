package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ignores every ad event. All five overrides are empty.
 */
public final class EmptyAdListener2 extends AdListener {
	
	
	
	@Override
	public void onAdFailedToLoad(LoadAdError adError) {
	}
	
	@Override
	public void onAdClicked() {
	}
	
	@Override
	public void onAdClosed() {
	}
	
	@Override
	public void onAdOpened() {
	}
	
	@Override
	public void onAdLoaded() {
	}
	
}
