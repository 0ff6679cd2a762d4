package app.ui.listeners;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Ignores every ad event. All five overrides are empty.
 */
public final class EmptyAdListener2 extends AdListener {
	
	
	
	public void o(LoadAdError adError) {
	}
	
	public void p0() {
	}
	
	public void m() {
	}
	
	public void v() {
	}
	
	public void q() {
	}
	
}
