/*
 * Turns timestamps in the yyyy-MM-dd'T'HH:mm:ss-plus-zone-name form into display strings: hour,
 * day/month with time, a compact yyyyMMdd key, or a French relative day label. Parsing into
 * LocalDateTime keeps the clock fields as written and applies no zone conversion.
 */
package com.zaldatro.m4emobile;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;

public class Utils {

    private final static DateTimeFormatter dfOutputHour = DateTimeFormatter.ofPattern("HH:mm");
    private final static DateTimeFormatter dfOutputTime = DateTimeFormatter.ofPattern("dd/MM HH:mm");
    private final static DateTimeFormatter dfOutputDay = DateTimeFormatter.ofPattern("dd/MM");
    private final static DateTimeFormatter dfOutputDateDay = DateTimeFormatter.ofPattern("yyyyMMdd");
    private final static DateTimeFormatter dfInput = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssz");
    private final static DateTimeFormatter dfInputDateDay = DateTimeFormatter.ofPattern("yyyyMMdd");

    static public String dateDay(String str) {
        return format(str, dfOutputDateDay);
    }

    static public String dayHour(String str) {
        return format(str, dfOutputTime);
    }

    /**
     * Null or empty input gives an empty string; any other text that does not match dfInput makes
     * LocalDateTime.parse throw DateTimeParseException.
     */
    private static String format(String str, DateTimeFormatter formatter) {
        if (str == null || str.isEmpty()) {
            return "";
        }
        final LocalDateTime dt = LocalDateTime.parse(str, dfInput);
        return formatter.format(dt);
    }

    static public String hour(String str) {
        return format(str, dfOutputHour);
    }

    static public String shortDayFromDateDay(String date) {
        final LocalDate dt = LocalDate.parse(date, dfInputDateDay);
        // days is the signed count from today, in the device's default zone, to dt: -1 gives
        // "Hier", 0 gives "Aujourd'hui", and anything else, tomorrow included, falls back to
        // dd/MM.
        final long days = ChronoUnit.DAYS.between(LocalDate.now(), dt);
        if (days == -1) {
            return "Hier";
        }
        if (days == 0) {
            return "Aujourd'hui";
        }
        return dt.format(dfOutputDay);
    }

    /**
     * Same labels as shortDayFromDateDay, but it takes a full timestamp and compares only its date
     * part; unlike format, it has no null or empty check.
     */
    static public String shortDayFromDateString(String date) {
        final LocalDateTime dt = LocalDateTime.parse(date, dfInput);
        final long days = ChronoUnit.DAYS.between(LocalDate.now(), dt.toLocalDate());
        if (days == -1) {
            return "Hier";
        }
        if (days == 0) {
            return "Aujourd'hui";
        }
        return dt.format(dfOutputDay);
    }
}
