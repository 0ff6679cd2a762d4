package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ignores every ad event. All five overrides are empty.
 */
public final class EmptyAdListener2 extends AdListener {
	
	
	
	@Override
	public void o(LoadAdError adError) {
	}
	
	@Override
	public void p0() {
	}
	
	@Override
	public void m() {
	}
	
	@Override
	public void v() {
	}
	
	@Override
	public void q() {
	}
	
}
