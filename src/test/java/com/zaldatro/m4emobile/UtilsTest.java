/*
 * Pins the Utils date helpers to the server's date text. A fixed time is cut into hour,
 * day-and-hour and yyyyMMdd forms, and null or empty input gives empty text. Day labels are
 * checked relative to today: Aujourd'hui for today, Hier for yesterday, and dd/MM for other days,
 * tomorrow included.
 */
package com.zaldatro.m4emobile;

import static org.junit.Assert.assertEquals;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void datesFromServerText() {
        String date = "2026-12-07T08:05:00UTC";
        assertEquals("08:05", Utils.hour(date));
        assertEquals("07/12 08:05", Utils.dayHour(date));
        assertEquals("20261207", Utils.dateDay(date));
        assertEquals("", Utils.hour(null));
        assertEquals("", Utils.dayHour(""));
        assertEquals("", Utils.dateDay(null));
    }

    @Test
    public void shortDays() {
        DateTimeFormatter day = DateTimeFormatter.ofPattern("yyyyMMdd");
        // Quoted literals fix the time and zone text, so each date yields text in the server's
        // form with only the day varying.
        DateTimeFormatter text = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'23:59:00'UTC'");
        DateTimeFormatter shown = DateTimeFormatter.ofPattern("dd/MM");
        LocalDate today = LocalDate.now();
        String[] expected = {"Aujourd'hui", "Hier", today.minusDays(2).format(shown), today.plusDays(1).format(shown)};
        LocalDate[] days = {today, today.minusDays(1), today.minusDays(2), today.plusDays(1)};
        for (int i = 0; i < days.length; i++) {
            assertEquals(expected[i], Utils.shortDayFromDateDay(days[i].format(day)));
            assertEquals(expected[i], Utils.shortDayFromDateString(days[i].format(text)));
        }
    }
}
