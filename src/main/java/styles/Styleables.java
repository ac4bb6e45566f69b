/*
 * Holds attribute-id arrays for obtainAttributes. Each attribute's position in its array is the
 * index used to read it from the returned TypedArray, so reordering an array changes which index
 * reads which attribute.
 */
package styles;

import com.weldazo.five_play_poker.R;

/**
 * Attribute sets for obtainAttributes, each in ascending id order.
 */
public final class Styleables {
    /**
     * A color state list item: 0 android:color, 1 android:alpha, 2 android:lStar, 3 the app's
     * alpha, 4 the app's lStar.
     */
    public static final int[] colorStateListItem = {
            android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};

    private Styleables() {
    }
}
