/*
 * Computes, once per environment, the CAM16 constants that Cam16Color reads on every conversion,
 * from a white point, an adapting luminance, a background Y and the surround factors. It also
 * supplies the forward and inverse cone compression (adapt and unadapt) and the 3x3 matrix-vector
 * product used with M16, its inverse and the sRGB matrices.
 */
package app.colors;

import util.ColorMath;

/**
 * The CAM16 viewing conditions and the values derived from them (Li et al., 2017).
 */
public final class ViewingConditions {
    /** CAT16: XYZ to the sharpened cone responses, and back. */
    static final float[][] M16 = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};
    static final float[][] M16_INVERSE = {
            {1.8620679f, -1.0112546f, 0.1491868f},
            {0.3875265f, 0.6214474f, -0.0089740f},
            {-0.0158415f, -0.0341229f, 1.0499644f}};

    /**
     * sRGB's usual conditions: D65 white, adapting luminance (200 / pi) * Y / 100 for the Y of L*
     * 50 (about 11.7 cd/m2), a background of L* 50 and an average surround. It is declared after
     * M16, which it is computed with.
     */
    public static final ViewingConditions DEFAULT = new ViewingConditions(
            new float[] {95.047f, 100.0f, 108.883f},
            (float) (200.0 / Math.PI * ColorMath.yFromLStar(50.0f) / 100.0),
            ColorMath.yFromLStar(50.0f), 1.0f, 0.69f, 1.0f);

    public final float n;
    public final float aw;
    public final float nbb;
    public final float ncb;
    public final float c;
    public final float nc;
    /** The degree-of-adaptation factors D * Yw / Rw + 1 - D for each cone response. */
    public final float[] rgbD;
    public final float fl;
    public final float flRoot;
    public final float z;

    /**
     * whitePoint is XYZ with Y 100; adaptingLuminance in cd/m2; backgroundY on the 0-100 scale;
     * f, c and nc are the surround's factors (1, 0.69 and 1 for average).
     */
    public ViewingConditions(float[] whitePoint, float adaptingLuminance, float backgroundY, float f, float c, float nc) {
        float[] rgbW = multiply(M16, whitePoint[0], whitePoint[1], whitePoint[2]);
        // Degree of adaptation D, clamped to 0-1. For DEFAULT (f = 1, La about 11.73) the exponent
        // is about -0.584 and D is about 0.845.
        float d = f * (1.0f - (1.0f / 3.6f) * (float) Math.exp((-adaptingLuminance - 42.0f) / 92.0f));
        d = Math.max(0.0f, Math.min(1.0f, d));
        float k = 1.0f / (5.0f * adaptingLuminance + 1.0f);
        float k4 = k * k * k * k;
        float k4F = 1.0f - k4;
        // Luminance-level adaptation FL. For DEFAULT, k is about 0.0168 and k^4 is negligible, so
        // FL is about 0.1 * cbrt(58.65), near 0.389.
        this.fl = k4 * adaptingLuminance + 0.1f * k4F * k4F * (float) Math.cbrt(5.0 * adaptingLuminance);
        this.flRoot = (float) Math.pow(fl, 0.25);
        // n is the background's share of the white's Y: 18.42 / 100 = 0.184 for DEFAULT. This
        // gives z of about 1.909 and nbb of about 1.017.
        this.n = backgroundY / whitePoint[1];
        this.z = 1.48f + (float) Math.sqrt(n);
        this.nbb = 0.725f / (float) Math.pow(n, 0.2);
        this.ncb = nbb;
        this.c = c;
        this.nc = nc;
        this.rgbD = new float[3];
        float[] rgbA = new float[3];
        // adapt reads fl, so fl must be assigned before this loop; rgbD[i] is set before rgbA[i]
        // uses it.
        for (int i = 0; i < 3; i++) {
            rgbD[i] = d * whitePoint[1] / rgbW[i] + 1.0f - d;
            rgbA[i] = adapt(rgbD[i] * rgbW[i]);
        }
        this.aw = (2.0f * rgbA[0] + rgbA[1] + 0.05f * rgbA[2]) * nbb;
    }

    /** The post-adaptation compression of one cone response (offsets left out: they cancel). */
    float adapt(float component) {
        float p = (float) Math.pow(fl * Math.abs(component) / 100.0f, 0.42);
        // signum keeps negative responses negative and maps zero to zero; the magnitude always
        // stays below 400.
        return Math.signum(component) * 400.0f * p / (p + 27.13f);
    }

    /** The inverse of adapt. */
    float unadapt(float adapted) {
        float abs = Math.abs(adapted);
        // The clamp keeps the power's base non-negative, since a magnitude above 400 would make it
        // negative.
        float base = Math.max(0.0f, 27.13f * abs / (400.0f - abs));
        return Math.signum(adapted) * 100.0f / fl * (float) Math.pow(base, 1.0 / 0.42);
    }

    static float[] multiply(float[][] m, float x, float y, float z) {
        // Row-major matrix times column vector, returned as a new array on each call.
        return new float[] {
                m[0][0] * x + m[0][1] * y + m[0][2] * z,
                m[1][0] * x + m[1][1] * y + m[1][2] * z,
                m[2][0] * x + m[2][1] * y + m[2][2] * z};
    }
}
