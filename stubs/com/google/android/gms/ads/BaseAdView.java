// Stand-in for the Mobile Ads SDK, which no registry here serves: a plain banner placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A solid banner-sized box with the word "Ad". Its destroy (a), pause (c) and resume (d) leave it
 * as it is.
 */
public class BaseAdView extends TextView {
    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF3949AB);
    }

    /**
     * Does nothing here, while the Mobile Ads SDK's loadAd fetches and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }
}
