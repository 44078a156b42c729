/*
 * Provides SimpleDateFormat factories, one per fixed pattern. Each call returns a new instance, so
 * callers never share a formatter between threads. All use the default locale except slashDate.
 */
package com.android.util.time;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats
{

    public static SimpleDateFormat formatUnderscoreDate()
    {
        // Formats a date as year_month_day, with underscores as separators.
        return new SimpleDateFormat("yyyy_MM_dd", Locale.getDefault());
    }

    public static SimpleDateFormat timeZoneOffset()
    {
        // Pattern "Z" gives only the zone offset as a sign and four digits, such as +0800.
        return new SimpleDateFormat("Z", Locale.getDefault());
    }

    public static SimpleDateFormat formatMillisTimestamp()
    {
        // Adds milliseconds after a dot to the dateTime pattern.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    }

    public static SimpleDateFormat compactDate()
    {
        // Same fields as date() with the separators removed, giving eight digits.
        return new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    }

    public static SimpleDateFormat compactDateTime()
    {
        // Fourteen digits, year through seconds, with no separators.
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
    }

    public static SimpleDateFormat dateTime()
    {
        // HH is the 24-hour clock, so no AM/PM marker is needed.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    }

    public static SimpleDateFormat date()
    {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    }

    public static SimpleDateFormat time()
    {
        return new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    }

    public static SimpleDateFormat compactTime()
    {
        // Six digits, hour through seconds, with no separators.
        return new SimpleDateFormat("HHmmss", Locale.getDefault());
    }

    public static SimpleDateFormat hourMinute()
    {
        return new SimpleDateFormat("HH:mm", Locale.getDefault());
    }

    public static SimpleDateFormat minuteSecond()
    {
        // Minutes and seconds only; values from an hour or more wrap back into the range.
        return new SimpleDateFormat("mm:ss", Locale.getDefault());
    }

    public static SimpleDateFormat slashDate()
    {
        // Uses a fixed English locale, so its output does not follow the device locale.
        return new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
    }


}
