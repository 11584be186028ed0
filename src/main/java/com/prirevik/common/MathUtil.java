package com.prirevik.common;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Math helpers for game rules.
 */
public final class MathUtil {
    /** A new moon: 6 January 2000, 18:14 UTC. */
    private static final long NEW_MOON_MILLIS = 947182440000L;
    /** Mean length of a lunar month, in days. */
    private static final double SYNODIC_DAYS = 29.530588853;

    private MathUtil() {
    }

    /**
     * Returns the phase of the moon on the calendar's date, 0 to 7: 0 new moon, 2 first quarter,
     * 4 full moon, 6 last quarter. The date is read in the calendar's own time zone, at noon UTC.
     */
    public static int getMoonPhase(Calendar date) {
        Calendar noon = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        noon.clear();
        noon.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 12, 0, 0);
        double days = (noon.getTimeInMillis() - NEW_MOON_MILLIS) / 86400000.0;
        double age = days / SYNODIC_DAYS;
        age -= Math.floor(age);
        return (int) Math.round(age * 8) % 8;
    }
}
