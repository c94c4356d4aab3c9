/*
 * Checks the static helpers in DateUtil, ResolveData, ZipUtils and DouglasPeuckerGoogleUtil with
 * inputs chosen to sit on edges: month and year ends, a leap February, and the bounds between
 * health levels. Dates are yy.MM.dd strings, and each expected value is worked out by hand, so
 * every assert doubles as an example of its helper's rule. The unit test flips the DistanceUnit
 * preference that ResolveData reads when formatting, and restores the default locale it changes.
 */
package com.zallelin.jclifexd.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** The rules the screens rest on: date ranges, units, health levels, update CRCs, track thinning. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void weeksMonthsAndYearsCoverTheirDays() {
        // 26.12.16 is a Wednesday; the previous week runs from Monday 26.12.07 to Sunday 26.12.13,
        // so weeks start on Monday.
        String[] week = DateUtil.getWeekString("26.12.16", DateUtil.PRE_WEEK);
        assertEquals("26.12.07", week[0]);
        assertEquals("26.12.13", week[6]);
        // 26.12.20 is a Sunday, and the next week starts the Monday after.
        assertEquals("26.12.21", DateUtil.getWeekString("26.12.20", DateUtil.NEXT_WEEK)[0]);
        // The month before March 2028 is a leap February: 29 days, ending at 28.02.29.
        String[] february = DateUtil.getLastMonth("28.03.15");
        assertEquals(29, february.length);
        assertEquals("28.02.29", february[28]);
        // The month after December 2026 rolls over into 2027.
        assertEquals("27.01.01", DateUtil.getNextMonth("26.12.31")[0]);
        // 31 days, so month 11 here is December counted from zero.
        assertEquals(31, DateUtil.getMonth(2026, 11).length);
        assertEquals("2025.12", DateUtil.getMonthString("2026.01", -1));
        // 2026 is not a leap year, so February 28 is followed by March 1.
        assertEquals("26.03.01", DateUtil.getTomorrowDateString("26.02.28"));
        // 12:00 to 14:55 is 175 minutes, which is 35 five-minute slots.
        assertEquals(35, DateUtil.get5MIndex("26.12.16 14:55:00", "26.12.16 12:00:00"));
        // The sleep screens fill a day of minutes from noon.
        assertEquals(600, DateUtil.get5MIndexer("26.12.16 22:00:00", "26.12.16 12:00:00"));
        // Returns the week holding the given day, here starting Monday 26.12.14.
        assertEquals("26.12.14", DateUtil.getTodayWeek(DateUtil.getDateLong("26.12.16"))[0]);
        // A two-digit year gains its century: 26.12 becomes 2026.12.
        assertEquals("2026.12", DateUtil.getShowRecodeDate(null, "26.12"));
        // One second earlier already counts as before.
        assertEquals(true, DateUtil.beforeData("26.12.16 09:59:59", "26.12.16 10:00:00"));
    }

    @Test
    public void distancesPacesAndSpeedsFollowTheChosenUnit() {
        // false selects kilometres.
        SharedPreferenceUtils.setSpBoolean("DistanceUnit", false);
        assertEquals("10.00", ResolveData.getShowDistance("10"));
        assertEquals("km", ResolveData.getDistanceLabel());
        // In kilometres the pace string passes through unchanged.
        assertEquals("05'30\"", ResolveData.getShowPace(RuntimeEnvironment.getApplication(), "05'30\""));
        assertEquals("km/h", ResolveData.getSpeedLabel(RuntimeEnvironment.getApplication()));
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            // A live workout's distance in a locale with a decimal comma.
            assertEquals("1.50", ResolveData.getShowDistance(java.text.NumberFormat.getNumberInstance().format(1.5)));
        } finally {
            // Restored in finally so later tests do not run in the German locale.
            java.util.Locale.setDefault(locale);
        }

        SharedPreferenceUtils.setSpBoolean("DistanceUnit", true);
        // 10 km is 6.21 miles, at about 0.621 miles per km.
        assertEquals("6.21", ResolveData.getShowDistance("10"));
        assertEquals("mile", ResolveData.getDistanceLabel());
        // 5'30" per km is 330 s; times 1.609 km per mile gives about 531 s, which is 8'51" per
        // mile.
        assertEquals("08'51\"", ResolveData.getShowPace(RuntimeEnvironment.getApplication(), "05'30\""));
        assertEquals("min/mile", ResolveData.getPaceLabel(RuntimeEnvironment.getApplication()));
        assertEquals("mph", ResolveData.getSpeedLabel(RuntimeEnvironment.getApplication()));
        // Input that can't be parsed falls back to 0.00.
        assertEquals("0.00", ResolveData.getShowDistance("not a number"));
    }

    @Test
    public void healthLevelsChangeAtTheirEdges() {
        // With 190 as the maximum, 114 is 60 percent and the lowest value past level 0; 171 is 90
        // percent and already level 4.
        assertEquals(0, ResolveData.getHeartRange(113, 190));
        assertEquals(1, ResolveData.getHeartRange(114, 190));
        assertEquals(4, ResolveData.getHeartRange(171, 190));
        // HRV 29 is still level 0, and 30 is the lowest value of level 1.
        assertEquals(0, ResolveData.getHrvLevel(29));
        assertEquals(1, ResolveData.getHrvLevel(30));
        assertEquals(3, ResolveData.getHrvLevel(100));
        assertEquals(2, ResolveData.getStressLevel(60));
        assertEquals(3, ResolveData.getStressLevel(80));
        // Pairs are upper then lower pressure; 89/70 is level 0, 120/80 level 1, 139/90 level 2
        // and 160/80 level 3.
        assertEquals(0, ResolveData.getBPStatus(89, 70));
        assertEquals(1, ResolveData.getBPStatus(120, 80));
        assertEquals(2, ResolveData.getBPStatus(139, 90));
        assertEquals(3, ResolveData.getBPStatus(160, 80));
        // Level 0 ends below 3, and 9 already reaches level 2.
        assertEquals(0, ResolveData.getSleepLevel(2));
        assertEquals(1, ResolveData.getSleepLevel(3));
        assertEquals(2, ResolveData.getSleepLevel(9));
        assertEquals(0, ResolveData.getSleepQualityLevel(0, 0));
        assertEquals(1, ResolveData.getSleepQualityLevel(0, 480));
        assertEquals(4, ResolveData.getSleepQualityLevel(120, 360));
    }

    @Test
    public void updatePacketsCarryTheModbusCrc() {
        byte[] packet = "123456789".getBytes(StandardCharsets.US_ASCII);
        // 0x4B37 is the standard CRC-16/MODBUS check value for the ASCII digits 1 to 9.
        assertEquals(0x4B37, ResolveData.CalcCRC16(packet, packet.length));
        // Each pair of hex digits becomes one byte; ff becomes -1 because Java bytes are signed.
        assertArrayEquals(new byte[]{-1, 1, 0x2a}, ZipUtils.getMd5Byte("ff012a"));
    }

    @Test
    public void aThinnedTrackKeepsItsEnds() {
        List<LatLng> track = Arrays.asList(new LatLng(30, 120), new LatLng(30.001, 120.000001),
                new LatLng(30.002, 120.000002), new LatLng(30.01, 120.0), new LatLng(30.02, 120.02));
        // At tolerance 1.35 the two points lying almost on the straight stretch to (30.01, 120.0)
        // drop out, leaving the start, that turn and the end.
        List<LatLng> thinned = DouglasPeuckerGoogleUtil.DouglasPeucker(track, 1.35);
        assertEquals(track.get(0), thinned.get(0));
        assertEquals(track.get(4), thinned.get(thinned.size() - 1));
        assertEquals(3, thinned.size());
    }
}
