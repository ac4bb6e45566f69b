// Stand-in for the Mobile Ads SDK, which no registry here serves: the flag store; every flag is off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzbci {
    /** Whether the initialisation may run on a background thread. */
    public static final zzbdz r9 = new zzbdz(false);

    /** Loads the flags; they keep their defaults here. */
    public static void a(Context context) {
    }

    /** The value of a flag. */
    public Object a(zzbdz flag) {
        return flag.d();
    }
}
