package com.jaltetix.comm_dealer.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5UtilTest {

    @Test
    public void md5IsLowercaseHexOfUtf8Bytes() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
        assertEquals("8493205602379573013b8d3335981175", Md5Util.md5("\u5f00"));
    }
}
