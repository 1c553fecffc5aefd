/*
 * Checks that two zzc values built from the same string are equal and have equal hashes, that a
 * different string makes them unequal, and that toString shows the string.
 */
package com.google.firebase.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class ZzcTest {

    @Test
    public void tokensEqualByValueAndTextNamesToken() {
        zzc token = new zzc("abc");
        assertEquals(new zzc("abc"), token);
        assertEquals(new zzc("abc").hashCode(), token.hashCode());
        assertNotEquals(new zzc("abd"), token);
        assertEquals("zzc{token=abc}", token.toString());
    }
}
