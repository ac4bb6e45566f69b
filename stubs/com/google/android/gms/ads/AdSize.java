// Stand-in for the Mobile Ads SDK, which no registry here serves: the two banner sizes Main uses.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.TypedValue;

public final class AdSize {
    /** The phone banner, 50 dp high. */
    public static final AdSize h_3 = new AdSize(50);
    /** The tablet banner, 90 dp high. */
    public static final AdSize k = new AdSize(90);

    private final int heightDp;

    private AdSize(int heightDp) {
        this.heightDp = heightDp;
    }

    /** The banner's height in pixels at the screen's density. */
    public int b(Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, context.getResources().getDisplayMetrics());
    }
}
