/*
 * Static conversions between 8-bit sRGB channels, linear light and XYZ on a 0-100 scale, and CIE
 * L*. Cam16Color and ViewingConditions use the matrices and the linearisation; colorFromXyz and
 * colorFromLStar pack results into opaque ARGB ints.
 */
package util;

/**
 * sRGB and CIE L* conversions (IEC 61966-2-1 and CIE 1976), with Y on a 0-100 scale.
 */
public final class ColorMath {
    /**
     * Linear sRGB (0-100) to CIE XYZ under D65; the rows of a white sum to 95.047, 100 and
     * 108.883.
     */
    public static final float[][] SRGB_TO_XYZ = {
            {0.4124564f, 0.3575761f, 0.1804375f},
            {0.2126729f, 0.7151522f, 0.0721750f},
            {0.0193339f, 0.1191920f, 0.9503041f}};
    public static final float[][] XYZ_TO_SRGB = {
            {3.2404548f, -1.5371389f, -0.4985315f},
            {-0.9692664f, 1.8760109f, 0.0415561f},
            {0.0556434f, -0.2040259f, 1.0572252f}};

    private ColorMath() {
    }

    /** An sRGB channel, 0-255, to its linear value, 0-100. */
    public static float linearized(int channel) {
        float c = channel / 255.0f;
        // Small values use the linear segment. For 255, c = 1, so (1.055 / 1.055)^2.4 = 1 and the
        // result is 100.
        float linear = c <= 0.04045f ? c / 12.92f : (float) Math.pow((c + 0.055f) / 1.055f, 2.4f);
        return linear * 100.0f;
    }

    /** A linear value, 0-100, to its sRGB channel, clamped to 0-255. */
    public static int delinearized(float linear) {
        float c = linear / 100.0f;
        float encoded = c <= 0.0031308f ? c * 12.92f : 1.055f * (float) Math.pow(c, 1.0f / 2.4f) - 0.055f;
        // Negative linear values take the linear branch: -5 gives -0.646, which rounds to -165 and
        // is clamped to 0.
        return Math.max(0, Math.min(255, Math.round(encoded * 255.0f)));
    }

    /** The relative luminance Y, 0-100, of a CIE L*. */
    public static float yFromLStar(float lStar) {
        float fy = (lStar + 16.0f) / 116.0f;
        // At or below L* 8 the CIE linear segment is used. L* 50 gives fy = 0.569 and Y of about
        // 18.42; L* 100 gives 100.
        return 100.0f * (lStar > 8.0f ? fy * fy * fy : lStar / 903.2963f);
    }

    /** The opaque grey of a CIE L*. */
    public static int colorFromLStar(float lStar) {
        int grey = delinearized(yFromLStar(lStar));
        return 0xFF000000 | (grey << 16) | (grey << 8) | grey;
    }

    /** Opaque sRGB of linear-light X, Y and Z (0-100 scale); out-of-gamut channels clamp. */
    public static int colorFromXyz(float x, float y, float z) {
        float[][] m = XYZ_TO_SRGB;
        int r = delinearized(m[0][0] * x + m[0][1] * y + m[0][2] * z);
        int g = delinearized(m[1][0] * x + m[1][1] * y + m[1][2] * z);
        int b = delinearized(m[2][0] * x + m[2][1] * y + m[2][2] * z);
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
