// Stand-in for the Mobile Ads SDK, which no registry here serves: the (empty) set of mediation adapters.
package com.google.android.gms.internal.ads;

public final class zzbou {
}
