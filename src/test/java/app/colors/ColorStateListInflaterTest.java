/*
 * Robolectric tests that run ColorStateListInflater.createFromResource on the framework's
 * colour-state-list XML, found by name. The results are compared with the framework's own
 * ColorStateList, or with L* and hue computed separately from ColorMath. The lStar helper
 * recomputes L* by its own formula, with Y on a 0-1 scale.
 */
package app.colors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParserException;

/** createFromResource on the framework's own colour lists. */
@RunWith(RobolectricTestRunner.class)
public class ColorStateListInflaterTest {
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    private int color(String name) {
        return resources.getIdentifier(name, "color", "android");
    }

    private ColorStateList inflate(String name) throws Exception {
        return ColorStateListInflater.createFromResource(resources, resources.getXml(color(name)), null);
    }

    /** CIE L* of an sRGB colour, from the CIE 1976 formula. */
    private static double lStar(int color) {
        // Below CIE's 216/24389 the linear part gives L* = Y * 24389 / 27, and above it L* = 116 *
        // cbrt(Y) - 16, so white gives 100.
        double y = 0;
        double[] weights = {0.2126729, 0.7151522, 0.0721750};
        int[] channels = {Color.red(color), Color.green(color), Color.blue(color)};
        for (int i = 0; i < 3; i++) {
            double c = channels[i] / 255.0;
            y += weights[i] * (c <= 0.04045 ? c / 12.92 : Math.pow((c + 0.055) / 1.055, 2.4));
        }
        return y <= 216.0 / 24389 ? y * 24389.0 / 27 : 116 * Math.cbrt(y) - 16;
    }

    private static float hue(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[0];
    }

    @Test
    public void eachStateGetsItsColourWithItsAlpha() throws Exception {
        ColorStateList list = inflate("primary_text_disable_only_material_light");
        ColorStateList framework = resources.getColorStateList(color("primary_text_disable_only_material_light"), null);
        int[] disabled = {-android.R.attr.state_enabled};
        int[] enabled = {android.R.attr.state_enabled};
        assertEquals(framework.getColorForState(disabled, 0), list.getColorForState(disabled, 0));
        assertEquals(framework.getColorForState(enabled, 0), list.getColorForState(enabled, 0));
        // The disabled colour must be more transparent than the enabled one, which shows that the
        // item's alpha was applied.
        assertTrue(Color.alpha(list.getColorForState(disabled, 0)) < Color.alpha(list.getColorForState(enabled, 0)));
    }

    @Test
    public void anItemWithLStarGetsThatLightnessNearItsHue() throws Exception {
        String[] names = {"overview_background", "surface_highlight_dark", "surface_light"};
        float[] targets = {87f, 35f, 98f};
        for (int i = 0; i < names.length; i++) {
            int result = inflate(names[i]).getDefaultColor();
            assertEquals(names[i], targets[i], lStar(result), 1.0);
            int framework = resources.getColorStateList(color(names[i]), null).getDefaultColor();
            // Hue distance is measured round the circle. 355 and 5 give a raw gap of 350 and a
            // distance of 10, which passes the 15-degree bound.
            float hueGap = Math.abs(hue(result) - hue(framework));
            assertTrue(names[i] + " hue " + hue(result) + " vs " + hue(framework), Math.min(hueGap, 360 - hueGap) < 15);
        }
    }

    @Test
    public void aRootThatIsNotASelectorThrows() {
        // simple_list_item_1 is a layout whose root is not a selector, so createFromResource must
        // reject it with XmlPullParserException.
        assertThrows(XmlPullParserException.class, () -> ColorStateListInflater.createFromResource(
                resources, resources.getLayout(android.R.layout.simple_list_item_1), null));
    }
}
