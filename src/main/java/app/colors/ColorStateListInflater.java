/*
 * Builds a ColorStateList from a color selector XML resource. createFromResource moves the parser
 * to the root tag and hands it to parseSelector. parseSelector walks each item child and reads its
 * color, alpha and L* attributes, through the theme when one is given. It turns the remaining
 * attributes into a state spec and collects colors and specs in parallel arrays that grow as
 * needed. A color that references another color list is inflated recursively, and when alpha or L*
 * is set the color is rewritten: alpha is scaled and clamped, and L* starts a CAM16 search for a
 * color of the same hue.
 */
package app.colors;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import com.inmobi.ads.R;

import styles.Styleables;
import util.ColorMath;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Declared abstract and holds only static members.
 */
public abstract class ColorStateListInflater {
    /**
     * One TypedValue per thread, created lazily in parseSelector and reused for every item that
     * has a resource reference. A nested inflation on the same thread overwrites the same
     * instance, so parseSelector copies the value's type into a local before it recurses.
     */
    public static final ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();

    /**
     * Skips every event before the first start tag, such as text or comments, and parses from that
     * tag; reaching the end of the document first throws. The theme may be null, in which case
     * attributes are read without theme resolution.
     */
    public static ColorStateList createFromResource(Resources resources, XmlResourceParser xmlResourceParser, Resources.Theme theme) throws IOException, XmlPullParserException {

        // The AttributeSet is a view of the parser, so its attributes describe whichever tag the
        // parser currently sits on; parseSelector relies on this when it reads each item.
        AttributeSet attrs = Xml.asAttributeSet(xmlResourceParser);
        while (true) {
            int eventType = xmlResourceParser.next();

            // Only a start tag or the end of the document leaves the loop; the inner test then
            // tells the two apart.
            if (eventType == XmlPullParser.START_TAG || eventType == XmlPullParser.END_DOCUMENT) {
                if (eventType != XmlPullParser.START_TAG) {
                    throw new XmlPullParserException("No start tag found");
                }
                return parseSelector(resources, xmlResourceParser, attrs, theme);
            }
        }

    }

    /**
     * Expects the parser on a selector start tag and consumes events up to that tag's end. Each
     * direct item child adds one color and one state spec in document order, and that order
     * matters because a ColorStateList picks the first spec that matches. An empty selector yields
     * a list with no entries, and any other root tag name throws.
     */
    public static ColorStateList parseSelector(Resources resources, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        int depth;
        String name = parser.getName();
        if (!name.equals("selector")) {
            throw new XmlPullParserException(parser.getPositionDescription() + ": invalid color state list tag " + name);
        }
        // Items are direct children, one level below the selector. The selector's own end tag
        // reports depth innerDepth - 1 and ends the loop, while start tags deeper than innerDepth
        // are skipped.
        int innerDepth = parser.getDepth() + 1;
        // Starts with room for 20 entries; both arrays grow together further down and are trimmed
        // to the exact count at the end.
        int[][] stateSpecList = new int[20][];
        int[] colorList = new int[20];
        int listSize = 0;
        while (true) {
            int type = parser.next();
            if (type == XmlPullParser.END_DOCUMENT || ((depth = parser.getDepth()) < innerDepth && type == XmlPullParser.END_TAG)) {
                break;
            }
            // Non-item tags at the child level are ignored, and so are tags nested deeper, while
            // the loop keeps consuming events.
            if (type == XmlPullParser.START_TAG && depth <= innerDepth && parser.getName().equals("item")) {
                int itemColor;
                // Indices used below: 0 is read as the color, 1 and then 3 as alpha, and 2 (API 31
                // and up) or 4 as L*.
                int[] itemAttrs = Styleables.colorStateListItem;
                // With a theme, attribute values that point into the theme are resolved; without
                // one, only the resources are consulted.
                TypedArray obtainAttributes = theme == null ? resources.obtainAttributes(attrs, itemAttrs) : theme.obtainStyledAttributes(attrs, itemAttrs, 0, 0);
                // Gives -1 when the color is a literal value or absent, so only references go
                // through the lookup below. A missing color ends up as magenta.
                int indexOfColorValue = obtainAttributes.getResourceId(0, -1);
                if (indexOfColorValue != -1) {
                    ThreadLocal<TypedValue> threadLocal = ColorStateListInflater.typedValueCache;
                    TypedValue value = threadLocal.get();
                    if (value == null) {
                        value = new TypedValue();
                        threadLocal.set(value);
                    }
                    // resolveRefs is true, so a chain of references is followed and value.type is
                    // the type of the final value.
                    resources.getValue(indexOfColorValue, value, true);
                    int type2 = value.type;
                    // plain color values are read directly, anything else is inflated as a nested color state list
                    boolean isColorType = type2 >= TypedValue.TYPE_FIRST_COLOR_INT && type2 <= TypedValue.TYPE_LAST_COLOR_INT;
                    if (isColorType) {
                        itemColor = obtainAttributes.getColor(0, Color.MAGENTA);
                    } else {
                        // A nested list contributes only its default color. If it fails to parse,
                        // the attribute is read as a plain color instead. Its parser is closed
                        // either way.
                        try (XmlResourceParser nested = resources.getXml(indexOfColorValue)) {
                            itemColor = createFromResource(resources, nested, theme).getDefaultColor();
                        } catch (Exception ex) {
                            itemColor = obtainAttributes.getColor(0, Color.MAGENTA);
                        }
                    }
                } else {
                    itemColor = obtainAttributes.getColor(0, Color.MAGENTA);
                }
                float floatAlpha;
                // Index 1 takes priority over index 3. With neither present the factor is 1.0,
                // which on its own leaves the color unchanged.
                if (obtainAttributes.hasValue(1)) {
                    floatAlpha = obtainAttributes.getFloat(1, 1.0f);
                } else {
                    if (obtainAttributes.hasValue(3)) {
                        floatAlpha = obtainAttributes.getFloat(3, 1.0f);
                    } else {
                        floatAlpha = 1.0f;
                    }
                }

                float floatLStar;
                // Index 2 is read only on API 31 and up, and only when it is present; otherwise
                // index 4 is used. The default of -1 lies outside 0..100 and so marks L* as unset.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !obtainAttributes.hasValue(2)) {
                    floatLStar = obtainAttributes.getFloat(4, -1.0f);
                } else {
                    floatLStar = obtainAttributes.getFloat(2, -1.0f);
                }

                // Recycled once every typed read is done; the state loop below reads the raw
                // AttributeSet, which does not depend on the TypedArray.
                obtainAttributes.recycle();

                // Every attribute except the color, alpha and lStar ones becomes a state. A true
                // value keeps the positive attribute id, while false negates it, meaning the state
                // must be absent. Example: state_pressed="true" state_enabled="false" gives
                // {pressed, -enabled}.
                int attrCount = attrs.getAttributeCount();
                int[] stateSetAttrs = new int[attrCount];
                int stateSetIdx = 0;
                for (int attrIndex = 0; attrIndex < attrCount; attrIndex++) {
                    int attrNameIdx = attrs.getAttributeNameResource(attrIndex);
                    if (attrNameIdx != android.R.attr.color && attrNameIdx != android.R.attr.alpha && attrNameIdx != R.attr.alpha && attrNameIdx != com.weldazo.five_play_poker.R.attr.lStar) {
                        if (!attrs.getAttributeBooleanValue(attrIndex, false)) {
                            attrNameIdx = -attrNameIdx;
                        }
                        stateSetAttrs[stateSetIdx++] = attrNameIdx;
                    }
                }
                // Copies the first stateSetIdx entries into an array of exactly that size. An item
                // with no state attributes gets an empty spec, which matches any state.
                int[] stateSpec = StateSet.trimStateSet(stateSetAttrs, stateSetIdx);

                boolean floatLStarDefined = floatLStar >= 0.0f && floatLStar <= 100.0f;
                if (floatAlpha != 1.0f || floatLStarDefined) {
                    // Rounds the scaled alpha and clamps it to 0..255. Example: alpha 255 with
                    // factor 0.5 gives 128.0, so 128, and factor 2.0 gives 510, which is clamped
                    // to 255. With only L* set, the factor is 1.0 and the original alpha is kept.
                    int scaledAlpha = (int) (Color.alpha(itemColor) * floatAlpha + 0.5f);
                    int alpha;
                    if (scaledAlpha < 0) {
                        alpha = 0;
                    } else {
                        alpha = 255;
                        if (scaledAlpha <= 255) {
                            alpha = scaledAlpha;
                        }
                    }
                    // Labelled so that a first-pass match can leave the block at once and skip the
                    // fallback assignment after the chroma search.
                    applyLStar:
                    if (floatLStarDefined) {
                        Cam16Color cam = Cam16Color.fromColor(itemColor);
                        ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
                        float chroma = cam.chroma;

                        // Near-gray colors (chroma below 1) and targets that round to 0 or 100
                        // skip the search and use the plain L* color. Example: L* 99.6 rounds to
                        // 100 and takes this fallback.
                        if (!(chroma < 1.0) && !(Math.round(floatLStar) <= 0.0) && !(Math.round(floatLStar) >= 100.0)) {
                            float hue = cam.hue;
                            // Clamps the hue to 0..360; every candidate below is built at this
                            // hue.
                            float hue2 = hue < 0.0f ? 0.0f : Math.min(360.0f, hue);
                            float searchChroma = chroma;
                            boolean firstPass = true;

                            float lowChroma = 0f;
                            Cam16Color halfInitResult = null;
                            // Bisects chroma: lowChroma is the highest value that worked, chroma
                            // the lowest that failed, and the search stops once they are less than
                            // 0.4 apart. The first pass always runs, because chroma is at least 1
                            // and lowChroma starts at 0, and it tries the full original chroma.
                            while (Math.abs(lowChroma - chroma) >= 0.4f) {

                                float smallestDiff1 = 1000f;
                                float smallestDiff2 = 1000f;
                                Cam16Color newExp = null;
                                float lowLightness = 0.0f;
                                float highLightness = 100.0f;

                                // binary search on lightness for a color with the requested L*
                                while (Math.abs(lowLightness - highLightness) > 0.01f) {
                                    // Each step halves the 0..100 lightness interval. It takes 14
                                    // halvings to fall below 0.01 (100/2^14 is about 0.006), so
                                    // each chroma level tests at most 14 candidates.
                                    float midLightness = lowLightness + ((highLightness - lowLightness) / 2.0f);
                                    int candidateColor = Cam16Color.fromJch(midLightness, searchChroma, hue2).toColor(ViewingConditions.DEFAULT);

                                    float red = ColorMath.linearized(Color.red(candidateColor));
                                    float green = ColorMath.linearized(Color.green(candidateColor));
                                    float blue = ColorMath.linearized(Color.blue(candidateColor));
                                    // relative luminance from the Y row of the sRGB to XYZ matrix
                                    float[] luminanceRow = ColorMath.SRGB_TO_XYZ[1];
                                    float y = ((red * luminanceRow[0]) + (green * luminanceRow[1]) + (blue * luminanceRow[2])) / 100.0f;
                                    // CIE L* from relative luminance: below 0.008856 the linear
                                    // segment 903.3*y applies, otherwise 116*cbrt(y) - 16.
                                    // Example: y = 0.18 gives 116*0.5646 - 16, about 49.5.
                                    float lStar = y <= 0.008856452f ? (903.2963f * y) : ((float) Math.cbrt(y) * 116.0f) - 16.0f;

                                    // A candidate is accepted when its L* is within 0.2 of the
                                    // target and its round trip through sRGB stayed close to the
                                    // requested hue. A later accepted candidate replaces an
                                    // earlier one.
                                    float diff1 = Math.abs(floatLStar - lStar);
                                    if (diff1 < 0.2f) {
                                        Cam16Color candidate = Cam16Color.fromColor(candidateColor);
                                        Cam16Color adjusted = Cam16Color.fromJch(candidate.lightness, candidate.chroma, hue2);
                                        float squaredSum = (candidate.jStar - adjusted.jStar) * (candidate.jStar - adjusted.jStar) + (candidate.aStar - adjusted.aStar) * (candidate.aStar - adjusted.aStar) + (candidate.bStar - adjusted.bStar) * (candidate.bStar - adjusted.bStar);
                                        // CAM16-UCS color difference, 1.41 * dE'^0.63, between the
                                        // candidate and the same lightness and chroma at the
                                        // target hue. A value of at most 1.0 means the hue drifted
                                        // only slightly when the color was clipped to sRGB.
                                        float distance = (float) (Math.pow(Math.sqrt(squaredSum), 0.63) * 1.41);
                                        if (distance <= 1.0f) {
                                            smallestDiff1 = diff1;
                                            smallestDiff2 = distance;
                                            newExp = candidate;
                                        }
                                    }
                                    // an exact match ends the search
                                    if (smallestDiff1 == 0.0f && smallestDiff2 == 0.0f) {
                                        // Both differences start at 1000 and change only when a
                                        // candidate is accepted, so this exit needs an exact hit.
                                        break;
                                    }
                                    // A candidate darker than the target raises the lower bound;
                                    // otherwise the upper bound drops.
                                    if (lStar < floatLStar) {
                                        lowLightness = midLightness;
                                    } else {
                                        highLightness = midLightness;
                                    }
                                }

                                // a match at the original chroma is used at once, otherwise the chroma is bisected
                                if (firstPass) {
                                    if (newExp != null) {
                                        itemColor = newExp.toColor(viewingConditions);
                                        break applyLStar;
                                    }
                                    // After a miss at full chroma, the next pass tries half of it.
                                    searchChroma = (chroma - lowChroma) / 2.0f + lowChroma;
                                    firstPass = false;
                                } else {
                                    // Example with chroma 40: 40 misses, so 20 is tried; a hit
                                    // sets lowChroma to 20 and tries 30; a miss there lowers
                                    // chroma to 30 and tries 25, and so on until the gap is under
                                    // 0.4.
                                    if (newExp != null) {
                                        lowChroma = searchChroma;
                                        halfInitResult = newExp;
                                    } else {
                                        chroma = searchChroma;
                                    }
                                    searchChroma = (chroma - lowChroma) / 2.0f + lowChroma;
                                }
                            }
                            // If no chroma level produced a match, the plain L* color is used;
                            // otherwise the match at the highest working chroma is used.
                            itemColor = halfInitResult == null
                                        ? ColorMath.colorFromLStar(floatLStar)
                                        : halfInitResult.toColor(viewingConditions);
                        } else {
                            itemColor = ColorMath.colorFromLStar(floatLStar);
                        }
                    }
                    // Keeps the RGB bits (16777215 is 0xFFFFFF) and puts the clamped alpha in the
                    // top byte, so an L* result also carries the item's alpha.
                    itemColor &= 16777215;
                    itemColor |= alpha << 24;
                }
                // Grows to 8 when listSize is at most 4 and otherwise doubles. With the initial
                // 20, the first growth comes at the 21st item and gives 40. Both arrays use the
                // same rule, so they stay the same length.
                if (listSize + 1 > colorList.length) {
                    int[] grownColors = new int[(listSize <= 4 ? 8 : listSize * 2)];
                    System.arraycopy(colorList, 0, grownColors, 0, listSize);
                    colorList = grownColors;
                }
                colorList[listSize] = itemColor;
                int nextSize = listSize + 1;
                if (nextSize > stateSpecList.length) {
                    int[][] list2 = new int[(listSize <= 4 ? 8 : listSize * 2)][];
                    System.arraycopy(stateSpecList, 0, list2, 0, listSize);
                    stateSpecList = list2;
                }
                stateSpecList[listSize] = stateSpec;
                listSize = nextSize;
            }
        }

        // Trims both arrays to the item count; the constructor pairs stateSpecStates[i] with
        // list1[i].
        int[] list1 = new int[listSize];
        int[][] stateSpecStates = new int[listSize][];
        System.arraycopy(colorList, 0, list1, 0, listSize);
        System.arraycopy(stateSpecList, 0, stateSpecStates, 0, listSize);

        return new ColorStateList(stateSpecStates, list1);
    }

}
