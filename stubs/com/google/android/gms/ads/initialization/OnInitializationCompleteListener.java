// Stand-in for the Mobile Ads SDK, which no registry here serves: told once the SDK is ready.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void a();
}
