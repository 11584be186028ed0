package com.prirevik.common.util;

import com.prirevik.common.logging.CallerLogFactory;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Various static methods for parsing specific values */
public final class ValueParser {
    static {
        CallerLogFactory.getLog();
    }

    /**
     * Parses a string containing both a duration expressed in numerical form and a character representing one of the
     * standard time units (seconds, minutes, hours, days) separated by a single space and with no other extraneous characters.
     * 
     * @param time
     *            - The string to parse. This string must appear in the format %d [smhd]
     * @return The converted duration, in milliseconds
     * @throws IllegalArgumentException
     *             Thrown if the incoming string is not in the correct format.
     */
    public static long parseDuration(String time) {
        // Input with no space fails at tokens[1] with an index exception; tokens after the unit
        // are ignored and the unit letter is case-sensitive.
        String[] tokens = time.split(" ");

        if (tokens[1].equals("s")) {
            // The number goes through the US-locale parser: "90 m" gives 5,400,000, and "1.5 h" is
            // cut to 1 hour, giving 3,600,000.
            return TimeUnit.MILLISECONDS.convert(parseLongLocalized(tokens[0]), TimeUnit.SECONDS);
        } else if (tokens[1].equals("m")) {
            return TimeUnit.MILLISECONDS.convert(parseLongLocalized(tokens[0]), TimeUnit.MINUTES);
        } else if (tokens[1].equals("h")) {
            return TimeUnit.MILLISECONDS.convert(parseLongLocalized(tokens[0]), TimeUnit.HOURS);
        } else if (tokens[1].equals("d")) {
            return TimeUnit.MILLISECONDS.convert(parseLongLocalized(tokens[0]), TimeUnit.DAYS);
        } else {
            throw new IllegalArgumentException(time + " is not a valid time string");
        }
    }

    /** Parses a string for an integer, which may or may not be localized, or throws a NumberFormatException */
    public static int parseInt(String inputStr) {
        // A comma sends the text to the US-locale parser, where it is a grouping separator:
        // "1,234" gives 1234.
        if(inputStr == null || inputStr.indexOf(',') < 0)
            return Integer.parseInt(inputStr);
        // The localized path drops fractions: "1,234.9" gives 1234.
        return parseIntLocalized(inputStr);
    }

    /** Parses a string for a float, which may or may not be localized, or throws a NumberFormatException */
    public static float parseFloat(String inputStr) {
        if(inputStr == null || inputStr.indexOf(',') < 0)
            return Float.parseFloat(inputStr);
        return parseFloatLocalized(inputStr);
    }

    /** Parses a string for a double, which may or may not be localized, or throws a NumberFormatException */
    public static double parseDouble(String inputStr) {
        if(inputStr == null || inputStr.indexOf(',') < 0)
            return Double.parseDouble(inputStr);
        return parseDoubleLocalized(inputStr);
    }

    /** Parses a string for an long, which may or may not be localized, or throws a NumberFormatException */
    public static long parseLong(String inputStr) {
        if(inputStr == null || inputStr.indexOf(',') < 0)
            return Long.parseLong(inputStr);
        return parseLongLocalized(inputStr);
    }

    /** Parses a string for an integer, which may or may not be localized, or resorts to defaultValue */
    public static int parseIntOrDefault(String inputStr, int defaultValue) {
        // An unparseable string without a comma, including null, falls through to the default;
        // with a comma, the localized parser decides.
        if(inputStr == null || inputStr.indexOf(',') < 0) {
            try {
                return Integer.parseInt(inputStr);
            } catch(NumberFormatException unlocal) { }
        } else {
            return parseIntLocalizedOrDefault(inputStr, defaultValue);
        }
        return defaultValue;
    }

    /** Parses a string for a float, which may or may not be localized, or resorts to defaultValue */
    public static float parseFloatOrDefault(String inputStr, float defaultValue) {
        if(inputStr == null || inputStr.indexOf(',') < 0) {
            try {
                return Float.parseFloat(inputStr);
            } catch(NumberFormatException unlocal) { }
        } else {
            return parseFloatLocalizedOrDefault(inputStr, defaultValue);
        }
        return defaultValue;
    }

    /** Parses a string for a double, which may or may not be localized, or resorts to defaultValue */
    private static double parseDoubleOrDefault(String inputStr, double defaultValue) {
        if(inputStr == null || inputStr.indexOf(',') < 0) {
            try {
                return Double.parseDouble(inputStr);
            } catch(NumberFormatException unlocal) { }
        } else {
            return parseDoubleLocalizedOrDefault(inputStr, defaultValue);
        }
        return defaultValue;
    }

    /** Parses a string for an long, which may or may not be localized, or resorts to defaultValue */
    public static long parseLongOrDefault(String inputStr, long defaultValue) {
        if(inputStr == null || inputStr.indexOf(',') < 0) {
            try {
                return Long.parseLong(inputStr);
            } catch(NumberFormatException unlocal) { }
        } else {
            return parseLongLocalizedOrDefault(inputStr, defaultValue);
        }
        return defaultValue;
    }

    /** Returns the integer value represented by the localized string passed to it. */
    private static int parseIntLocalized(String str) {
        // Locale.US fixes ',' as grouping and '.' as decimal whatever the JVM default is. parse
        // reads the longest numeric prefix, so "12,5abc" gives 125.
        try {
            Number value = NumberFormat.getNumberInstance(Locale.US).parse(str);
            if (value.doubleValue() >= Integer.MAX_VALUE + 1.0 || value.doubleValue() <= Integer.MIN_VALUE - 1.0)
                throw new NumberFormatException();
            return value.intValue();
        } catch (ParseException pe) {
            // A string with no leading number is reported with the same exception type as the
            // unlocalized path.
            throw new NumberFormatException();
        }
    }

    /** Returns the float value represented by the localized string passed to it. */
    private static float parseFloatLocalized(String str) {
        try {
            return NumberFormat.getNumberInstance(Locale.US).parse(str).floatValue();
        } catch (ParseException pe) {
            throw new NumberFormatException();
        }
    }

    /** Returns the double value represented by the localized string passed to it. */
    private static double parseDoubleLocalized(String str) {
        try {
            return NumberFormat.getNumberInstance(Locale.US).parse(str).doubleValue();
        } catch (ParseException pe) {
            throw new NumberFormatException();
        }
    }

    /** Returns the long value represented by the localized string passed to it. */
    private static long parseLongLocalized(String str) {
        try {
            return NumberFormat.getNumberInstance(Locale.US).parse(str).longValue();
        } catch (ParseException pe) {
            throw new NumberFormatException();
        }
    }

    /** Returns the integer value represented by the localized string passed to it or the default value specified */
    private static int parseIntLocalizedOrDefault(String str, int defaultValue) {
        // Same parsing, but a string with no leading number returns defaultValue instead of
        // throwing.
        try {
            Number value = NumberFormat.getNumberInstance(Locale.US).parse(str);
            if (value.doubleValue() < Integer.MAX_VALUE + 1.0 && value.doubleValue() > Integer.MIN_VALUE - 1.0)
                return value.intValue();
        } catch (ParseException pe) { }
        return defaultValue;
    }

    /** Returns the float value represented by the localized string passed to it or the default value specified */
    private static float parseFloatLocalizedOrDefault(String str, float defaultValue) {
        try {
            return NumberFormat.getNumberInstance(Locale.US).parse(str).floatValue();
        } catch (ParseException pe) { }
        return defaultValue;
    }

    /** Returns the double value represented by the localized string passed to it or the default value specified */
    private static double parseDoubleLocalizedOrDefault(String str, double defaultValue) {
        try {
            return NumberFormat.getNumberInstance(Locale.US).parse(str).doubleValue();
        } catch (ParseException pe) { }
        return defaultValue;
    }

    /** Returns the long value represented by the localized string passed to it or the default value specified */
    private static long parseLongLocalizedOrDefault(String str, long defaultValue) {
        try {
            return NumberFormat.getNumberInstance(Locale.US).parse(str).longValue();
        } catch (ParseException pe) { }
        return defaultValue;
    }

    /**
     * Parses a list of comma-separated strings expressed in mixed numerical-letter form into a list of long values.
     * 
     * More information on the allowable formats for this method can be found in the documentation for
     * {@link #parseDuration(String)}.
     * 
     * @param str
     *            - The list of strings to parse, each in the format accepted by {@link #parseDuration(String)}
     * @return the list of converted values, in milliseconds
     * @throws IllegalArgumentException
     *             Thrown if the incoming string is not in the correct format.
     */
    public static List<Long> parseDurationList(String str) {
        // Returns null, not an empty list, when str is null, empty or only separators.
        List<Long> result = null;
        if(str != null && !str.isEmpty()) {
            // Commas with any whitespace around them separate tokens, and empty tokens from ",,"
            // are skipped. Whitespace at the very start or end of str stays on the first or last
            // token.
            String[] token = str.split("\\s*,\\s*");
            for(String tok : token){
                if(!tok.isEmpty()){
                    if(result == null)
                        result = new ArrayList<Long>(token.length);
                    // Unlike the numeric lists, a bad entry throws instead of becoming a default.
                    result.add(parseDuration(tok));
                }
            }
        }
        return result;
    }

    /**
     * Parses a list of comma-separated strings expressed in numerical form into a list of integer values.
     * 
     * @param str
     *            The list of strings to parse. This string must only be comprised of the format [%d(\s*),?(\s*)])*
     * @return the list of converted values
     */
    public static List<Integer> parseIntList(String str) {
        List<Integer> result = null;
        if(str != null && !str.isEmpty()) {
            String[] token = str.split("\\s*,\\s*");
            for(String tok : token){
                if(!tok.isEmpty()){
                    if(result == null)
                        result = new ArrayList<Integer>(token.length);
                    // Unparseable entries become 0 rather than failing the list: "1, x, 3" gives
                    // [1, 0, 3].
                    result.add(parseIntOrDefault(tok, 0));
                }
            }
        }
        return result;
    }

    /**
     * Parses a list of comma-separated strings expressed in numerical form into a list of float values.
     * 
     * @param str
     *            The list of strings to parse. This string must only be comprised of the format [%f(\s*),?(\s*)])*
     * @return the list of converted values
     */
    public static List<Float> parseFloatList(String str) {
        List<Float> result = null;
        if(str != null && !str.isEmpty()) {
            String[] token = str.split("\\s*,\\s*");
            for(String tok : token){
                if(!tok.isEmpty()){
                    if(result == null)
                        result = new ArrayList<Float>(token.length);
                    result.add(parseFloatOrDefault(tok, 0f));
                }
            }
        }
        return result;
    }

    /**
     * Parses a list of comma-separated strings expressed in numerical form into a list of double values.
     * 
     * @param str
     *            The list of strings to parse. This string must only be comprised of the format [%f(\s*),?(\s*)])*
     * @return the list of converted values
     */
    public static List<Double> parseDoubleList(String str) {
        List<Double> result = null;
        if(str != null && !str.isEmpty()) {
            String[] token = str.split("\\s*,\\s*");
            for(String tok : token){
                if(!tok.isEmpty()){
                    if(result == null)
                        result = new ArrayList<Double>(token.length);
                    result.add(parseDoubleOrDefault(tok, 0d));
                }
            }
        }
        return result;
    }

    /**
     * Parses a list of comma-separated strings expressed in numerical form into a list of long values.
     * 
     * @param str
     *            The list of strings to parse. This string must only be comprised of the format [%l(\s*),?(\s*)])*
     * @return the list of converted values
     */
    public static List<Long> parseLongList(String str) {
        List<Long> result = null;
        if(str != null && !str.isEmpty()) {
            String[] token = str.split("\\s*,\\s*");
            for(String tok : token){
                if(!tok.isEmpty()){
                    if(result == null)
                        result = new ArrayList<Long>(token.length);
                    result.add(parseLongOrDefault(tok, 0));
                }
            }
        }
        return result;
    }

    /**
     * Parses a list of comma-separated strings into a list of string values.
     * 
     * @param str
     *            The list of strings to parse. This string must only be comprised of the format [%s(\s*),?(\s*)])*
     * @return the list of converted values
     */
    public static List<String> parseStringList(String str) {
        List<String> result = null;
        if(str != null && !str.isEmpty()) {
            String[] token = str.split("\\s*,\\s*");
            for(String tok : token){
                if(!tok.isEmpty()){
                    if(result == null)
                        result = new ArrayList<String>(token.length);
                    // Tokens are kept as written, trimmed only where they meet a comma.
                    result.add(tok);
                }
            }
        }
        return result;
    }
}
