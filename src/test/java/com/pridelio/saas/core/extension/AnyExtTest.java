/*
 * Checks that randomItem draws each item of a two-item list about equally often, counting "b" over
 * 20000 draws and accepting 9400 to 10600.
 */
package com.pridelio.saas.core.extension;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.List;

public class AnyExtTest {

    @Test
    public void aRandomItemIsAnyItemAlike() {
        List<String> items = List.of("a", "b");
        int last = 0;
        for (int i = 0; i < 20000; i++) {
            if ("b".equals(AnyExtKt.randomItem(items))) {
                last++;
            }
        }
        // Half of 20000, give or take far more than chance allows.
        assertTrue(String.valueOf(last), last > 9400 && last < 10600);
    }
}
