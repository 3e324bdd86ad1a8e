package com.priridex.common.utils;

/**
 * Splits a duration in seconds into hours, minutes and seconds.
 */
public class TimeUtils {

    /**
     * Returns {hours, minutes, seconds} of the given seconds; null counts as 0.
     */
    public static long[] toHourMinuteSecond(Long seconds) {
        long s = seconds == null ? 0 : seconds;
        return new long[]{s / 3600, s % 3600 / 60, s % 60};
    }

    public static long[] splitDuration(Long seconds) {
        return toHourMinuteSecond(seconds);
    }

    public static long[] splitTime(Long seconds) {
        return toHourMinuteSecond(seconds);
    }
}
