// Stand-in for the Mobile Ads SDK, which no registry here serves: the holder of the flag store.
package com.google.android.gms.ads.internal.client;

import com.google.android.gms.internal.ads.zzbci;

public final class zzba {
    public static final zzba d = new zzba();

    public final zzbci c = new zzbci();
}
