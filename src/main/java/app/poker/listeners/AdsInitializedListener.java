/*
 * Implements the ads initialization callback with an empty body, so finishing initialization
 * triggers nothing.
 */
package app.poker.listeners;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// No-op ads initialization callback.
public final class AdsInitializedListener implements OnInitializationCompleteListener {
	@Override
	public final void a() {
	}
}
