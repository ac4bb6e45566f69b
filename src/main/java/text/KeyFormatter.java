/*
 * Joins a prefix, decimal numbers and an optional separator or suffix into a resource name by
 * string concatenation. A negative number keeps its minus sign, so concat("card", -1) gives
 * "card-1".
 */
package text;

/**
 * Builds resource names from a prefix and numbers, e.g. concat("card", 3, "_wild") gives
 * "card3_wild" and concat("card", 3, "_", 12) gives "card3_12".
 */
public final class KeyFormatter {
    private KeyFormatter() {
    }

    public static String concat(String prefix, int number) {
        return prefix + number;
    }

    public static String concat(String prefix, int number, String suffix) {
        return prefix + number + suffix;
    }

    public static String concat(String prefix, int first, String separator, int second) {
        return prefix + first + separator + second;
    }
}
