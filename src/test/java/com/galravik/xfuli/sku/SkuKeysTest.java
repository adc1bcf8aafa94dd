/*
 * Checks SkuKeys on two SKUs. expandSkuMap adds every sub-combination of each key with its stock
 * summed, and normalizeKey sorts spec ids numerically, so 12 goes after 7.
 */
package com.galravik.xfuli.sku;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkuKeysTest {

    /** A partial choice of specs finds the stock summed over every full SKU that contains it. */
    @Test
    public void expandsEveryPartialChoiceWithItsSummedStock() {
        Map<String, SkuStock> skus = new HashMap<>();
        skus.put("3;1", new SkuStock("10", 4, 1));
        skus.put("2;3", new SkuStock("12", 5, 2));
        Map<String, SkuStock> all = SkuKeys.expandSkuMap(skus);
        assertEquals(4, all.get("1").getStock());
        assertEquals(5, all.get("2").getStock());
        // Spec 3 is in both keys, so its stock is 4 + 5 = 9 and its buy limit 1 + 2 = 3.
        assertEquals(9, all.get("3").getStock());
        assertEquals(3, all.get("3").getBuyLimit());
        assertEquals(4, all.get("1;3").getStock());
        assertEquals("12", all.get("2;3").getPrice());
        assertEquals("3;7;12", SkuKeys.normalizeKey("12;3;7"));
    }
}
