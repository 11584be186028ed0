// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.util;

import java.util.List;

/**
 * String helpers of the client.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isEmpty(List<?> values) {
        return values == null || values.isEmpty();
    }

    public static boolean hasLength(String value) {
        return !isEmpty(value);
    }

    /** Joins the non-empty values with commas, e.g. ("a", "b") gives "a,b". */
    public static String toCsvString(String... values) {
        StringBuilder sb = new StringBuilder();
        if (values != null) {
            for (String value : values) {
                if (hasLength(value)) {
                    if (sb.length() > 0) {
                        sb.append(',');
                    }
                    sb.append(value);
                }
            }
        }
        return sb.toString();
    }

    public static String toCsvString(List<String> values) {
        return values == null ? "" : toCsvString(values.toArray(new String[0]));
    }
}
