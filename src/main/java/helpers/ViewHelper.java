/*
 * A static utility that sets all three lights of a CustomButtonThree; since each setter refreshes
 * the drawable state, one call refreshes it three times.
 */
package helpers;

import com.weldazo.five_play_poker.CustomButtonThree;

/**
 * Sets the three lights of a CustomButtonThree at once.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static void setUnitLights(CustomButtonThree button, boolean one, boolean two, boolean three) {
        button.setOne(one);
        button.setTwo(two);
        button.setThree(three);
    }
}
