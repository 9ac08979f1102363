/*
 * Checks that formatLongToTimeStr turns milliseconds into zero-padded "mm:ss": 999 drops to
 * "00:00", 65000 is 65 s, giving "01:05", and 779000 is 779 s, giving "12:59".
 */
package com.taltemex.freecam.velravik.localfile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class FormatTimeUtilTest {
    @Test
    public void padsMinutesAndSecondsAndCarriesWholeMinutes() {
        assertEquals("00:00", FormatTimeUtil.formatLongToTimeStr(999));
        assertEquals("01:05", FormatTimeUtil.formatLongToTimeStr(65000));
        assertEquals("12:59", FormatTimeUtil.formatLongToTimeStr(779000));
    }
}
