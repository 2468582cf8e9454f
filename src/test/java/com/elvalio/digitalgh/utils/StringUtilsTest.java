package com.elvalio.digitalgh.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    /** Chart axis labels are broken into lines of a fixed length; the last line may be shorter. */
    @Test
    public void insertStringByLengthBreaksLongLabels() {
        // 10 characters at length 4 give 4 + 4 + 2, with no separator after the last line.
        assertEquals("数字国控\n集团有限\n公司", StringUtils.insertStringByLength("数字国控集团有限公司", 4, "\n"));
        // Text shorter than the length is returned unchanged.
        assertEquals("短", StringUtils.insertStringByLength("短", 4, "\n"));
    }
}
