/*
 * Static holder of one timestamp that CodeCountdown compares with System.currentTimeMillis. start
 * overwrites any earlier value, so only the latest send counts.
 */
package com.calnovex.beauty.core.ui.user.countdown;

/**
 * Holds the end time (absolute, in ms) of the SMS code resend window. It is static, so it
 * outlives the login page and a reopened page resumes the countdown.
 */
public class CaptchaTimer {
    private static long endTime;

    public static void start(long endTimeMs) {
        endTime = endTimeMs;
    }

    /**
     * Returns the stored end time, 0 when no code was sent in this process.
     */
    public static long getEndTime() {
        return endTime;
    }
}
