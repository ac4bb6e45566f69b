/*
 * Converts between packed sRGB colours and CAM16 appearance (hue, chroma, lightness J), and
 * carries the CAM16-UCS coordinates derived from them. fromColor runs a colour forward through
 * linear sRGB, XYZ, the CAT16 cone responses, adaptation and compression, and ends at J, chroma
 * and hue. toColor runs the same chain backwards under any ViewingConditions and finishes in
 * ColorMath.colorFromXyz. Both static factories go through the private constructor, which is the
 * only place the UCS fields are filled.
 */
package app.colors;

import android.graphics.Color;

import util.ColorMath;

/**
 * A colour in the CAM16 colour appearance model (Li et al., 2017) under the default viewing
 * conditions: hue in degrees, chroma, lightness J, and its CAM16-UCS coordinates J*, a* and b*.
 */
public final class Cam16Color {
    public final float hue;
    public final float chroma;
    public final float lightness;
    public final float jStar;
    public final float aStar;
    public final float bStar;

    /**
     * Colourfulness, and so aStar and bStar, always uses DEFAULT's flRoot, whatever conditions
     * toColor is later given.
     */
    private Cam16Color(float hue, float chroma, float lightness) {
        this.hue = hue;
        this.chroma = chroma;
        this.lightness = lightness;
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float colourfulness = chroma * vc.flRoot;
        float mStar = (float) (Math.log1p(0.0228 * colourfulness) / 0.0228);
        double hueRadians = Math.toRadians(hue);
        // J* maps J = 100 to 100, since 1.7 * 100 / (1 + 0.7) = 100, and J = 0 to 0.
        this.jStar = 1.7f * lightness / (1.0f + 0.007f * lightness);
        this.aStar = (float) (mStar * Math.cos(hueRadians));
        this.bStar = (float) (mStar * Math.sin(hueRadians));
    }

    /** The appearance of an sRGB colour; its alpha is ignored. */
    public static Cam16Color fromColor(int argb) {
        ViewingConditions vc = ViewingConditions.DEFAULT;
        float[] linear = {ColorMath.linearized(Color.red(argb)), ColorMath.linearized(Color.green(argb)),
                ColorMath.linearized(Color.blue(argb))};
        float[][] m = ColorMath.SRGB_TO_XYZ;
        float[] xyz = ViewingConditions.multiply(m, linear[0], linear[1], linear[2]);
        float[] rgb = ViewingConditions.multiply(ViewingConditions.M16, xyz[0], xyz[1], xyz[2]);
        // Each cone response is scaled by its adaptation factor before compression. For sRGB white
        // (255, 255, 255) the linear values are all 100 and XYZ equals the D65 white point, so
        // these equal the white's adapted responses. The achromatic response then equals vc.aw and
        // J comes out 100.
        float rA = vc.adapt(vc.rgbD[0] * rgb[0]);
        float gA = vc.adapt(vc.rgbD[1] * rgb[1]);
        float bA = vc.adapt(vc.rgbD[2] * rgb[2]);

        // Opponent dimensions, hue angle and achromatic response
        float a = rA - 12.0f * gA / 11.0f + bA / 11.0f;
        float b = (rA + gA - 2.0f * bA) / 9.0f;
        float hue = (float) Math.toDegrees(Math.atan2(b, a));
        // atan2 gives -180 to 180 degrees; adding 360 to negatives keeps hue in 0 to 360.
        if (hue < 0.0f) hue += 360.0f;
        float achromatic = (2.0f * rA + gA + 0.05f * bA) * vc.nbb;
        float j = 100.0f * (float) Math.pow(achromatic / vc.aw, vc.c * vc.z);

        float eccentricity = 0.25f * ((float) Math.cos(Math.toRadians(hue) + 2.0) + 3.8f);
        // The responses here leave out the model's 0.1 offsets; this sum takes them back (0.305).
        float t = 50000.0f / 13.0f * vc.nc * vc.ncb * eccentricity * (float) Math.hypot(a, b)
                / (rA + gA + 1.05f * bA + 0.305f);
        // For black every response is 0, so a = b = 0 and t is 0 / 0.305 = 0. That gives J = 0 and
        // chroma 0, and the hue is atan2(0, 0) = 0.
        float chroma = (float) (Math.pow(t, 0.9) * Math.sqrt(j / 100.0) * Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73));
        return new Cam16Color(hue, chroma, j);
    }

    /** The colour of a lightness J, chroma and hue in degrees. */
    public static Cam16Color fromJch(float lightness, float chroma, float hue) {
        // The constructor takes hue first, so the arguments are put in that order here.
        return new Cam16Color(hue, chroma, lightness);
    }

    /** The opaque sRGB colour of this appearance under the given conditions; out of gamut clamps. */
    public int toColor(ViewingConditions vc) {
        double root = Math.sqrt(lightness / 100.0);
        // Inverts fromColor's chroma formula to get t. At J = 0 the root is zero, so t is set to 0
        // instead of dividing by it; with A also 0, every response is 0 and the result is black.
        float t = root == 0.0 ? 0.0f
                : (float) Math.pow(chroma / (root * Math.pow(1.64 - Math.pow(0.29, vc.n), 0.73)), 1.0 / 0.9);
        double hueRadians = Math.toRadians(hue);
        float eccentricity = 0.25f * ((float) Math.cos(hueRadians + 2.0) + 3.8f);
        // Undoes J = 100 * (A / Aw)^(c z) to get the achromatic response back.
        float achromatic = vc.aw * (float) Math.pow(lightness / 100.0, 1.0 / (vc.c * vc.z));
        float p1 = 50000.0f / 13.0f * vc.nc * vc.ncb * eccentricity;
        float p2 = achromatic / vc.nbb;
        float cos = (float) Math.cos(hueRadians);
        float sin = (float) Math.sin(hueRadians);

        // From p2 = 2R + G + B / 20 and the opponent a and b, solved for the adapted responses
        float gamma = 1403.0f * t * (p2 + 0.305f) / (1403.0f * p1 + t * (671.0f * cos + 6588.0f * sin));
        float a = gamma * cos;
        float b = gamma * sin;
        float rA = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
        float gA = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
        float bA = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;

        float r = vc.unadapt(rA) / vc.rgbD[0];
        float g = vc.unadapt(gA) / vc.rgbD[1];
        float bl = vc.unadapt(bA) / vc.rgbD[2];
        float[] xyz = ViewingConditions.multiply(ViewingConditions.M16_INVERSE, r, g, bl);
        return ColorMath.colorFromXyz(xyz[0], xyz[1], xyz[2]);
    }
}
