package com.prirevik.voxelgo.localization;

/** Text forms of values shown in the UI. */
public final class TextUtil {
    private TextUtil() {
    }

    /**
     * A zone's offset from UTC in the form of "GMT+0": 19,800,000 ms gives "GMT+5:30" and
     * -28,800,000 ms gives "GMT-8".
     */
    public static String formatUtcOffset(long offsetMillis) {
        long minutes = Math.abs(offsetMillis) / TimeUtil.MILLIS_PER_MINUTE;
        StringBuilder text = new StringBuilder("GMT").append(offsetMillis < 0 ? '-' : '+').append(minutes / 60);
        if (minutes % 60 != 0) {
            text.append(':');
            if (minutes % 60 < 10) {
                text.append('0');
            }
            text.append(minutes % 60);
        }
        return text.toString();
    }
}
