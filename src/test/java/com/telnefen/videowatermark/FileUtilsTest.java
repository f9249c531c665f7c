/*
 * Checks convertDuration on milliseconds: 65000 gives "1:05" with unpadded minutes, and 5000,
 * under a minute, gives "00:05".
 */
package com.telnefen.videowatermark;

import static org.junit.Assert.assertEquals;

import com.telnefen.videowatermark.util.FileUtils;

import org.junit.Test;

public class FileUtilsTest {

    @Test
    public void convertDurationGivesWholeSecondsAndZeroMinutes() {
        assertEquals("1:05", FileUtils.convertDuration(65000));
        assertEquals("00:05", FileUtils.convertDuration(5000));
    }
}
