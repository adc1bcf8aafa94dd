/*
 * Turns a map keyed by semicolon-joined spec id lists into one that also answers every partial
 * selection. Each id list is sorted by number, and all of its proper non-empty subsets are built
 * from bit masks. Each subset key then gathers the summed stock and buy limit of every full key
 * that contains it. expandSkuMap drives combinationMasks, then buildCombinations, then
 * mergeCombination, and normalizeKey lets callers build lookup keys in the same sorted form.
 */
package com.galravik.xfuli.sku;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 商品属性详情处理
 */
public class SkuKeys {
    /**
     * 展开 SKUMap：为每个 key 生成其所有子组合，并合并对应的库存信息
     */
    public static Map<String, SkuStock> expandSkuMap(Map<String, SkuStock> oriKeyMap) {
        // Keys here are numerically sorted id lists joined by ";", so "3;1" and "1;3" land on the
        // same entry.
        HashMap<String, SkuStock> extKeyMap = new HashMap<>();

        for (String key : oriKeyMap.keySet()) {
            // This is break, not continue: a null key ends the loop, so keys not yet visited are
            // left out of the result.
            if (key == null) {
                break;
            }
            SkuStock skuStock = oriKeyMap.get(key);
            // 1. 拆分原 key 值并排序
            String[] keyIds = sortIds(key.split(";"));
            // Example: "3;1;2" sorts to 1,2,3 and yields [1],[2],[3],[1,2],[1,3],[2,3]; the full
            // list is not among them.
            ArrayList<ArrayList<String>> combinations = buildCombinations(keyIds);
            for (int i = 0; i < combinations.size(); i++) {
                mergeCombination(extKeyMap, combinations.get(i), skuStock);
            }
            // 3. 将原 key 也放入新 key中，保持完整性
            extKeyMap.put(TextUtils.join(";", keyIds), skuStock);
        }
        return extKeyMap;
    }

    /**
     * 对key值进行排序
     */
    public static String normalizeKey(String key) {
        // Example: "12;3;7" becomes "3;7;12", the form expandSkuMap stores; a non-numeric part
        // throws NumberFormatException.
        String[] keyIds = sortIds(key.split(";"));
        String rKey = "";
        for (int i = 0; i < keyIds.length; i++) {
            if (i == 0) {
                rKey += keyIds[i];
            } else {
                rKey += ";" + keyIds[i];
            }
        }
        return rKey;
    }

    /**
     * Returns every subset of size 1 to length-1 in mask order, each keeping the ascending order
     * of keyIds; it returns null for a null or empty array and an empty list for a single id.
     */
    private static ArrayList<ArrayList<String>> buildCombinations(String[] keyIds) {
        ArrayList<ArrayList<String>> lists = null;
        if (keyIds != null && keyIds.length > 0) {
            lists = new ArrayList<ArrayList<String>>();
            int len = keyIds.length;
            // n stops below len, so the full set is left to expandSkuMap and combinationMasks
            // never gets n equal to length.
            for (int n = 1; n < len; n++) {
                ArrayList<Integer[]> masks = combinationMasks(len, n);
                for (int m = 0; m < masks.size(); m++) {
                    Integer[] mask = masks.get(m);
                    ArrayList<String> keys = new ArrayList<>();
                    for (int i = 0; i < mask.length; i++) {
                        if (mask[i] == 1) {
                            keys.add(keyIds[i]);
                        }
                    }
                    lists.add(keys);
                }
            }
        }
        return lists;
    }

    /**
     * Lists every 0/1 mask of the given length with exactly n ones, starting with all ones at the
     * front. Each step finds the first "10" pair, turns it into "01" and packs the ones seen
     * before it back to the front; it stops once the last n digits are all ones. Example: length 3
     * and n 2 give 110, 101, 011. An n of zero or less gives an empty list.
     */
    private static ArrayList<Integer[]> combinationMasks(int length, int n) {
        ArrayList<Integer[]> lists;
        if (n <= 0) {
            lists = new ArrayList<Integer[]>();
        } else {
            lists = new ArrayList<Integer[]>();
            Integer[] single = new Integer[length];
            for (int i = 0; i < length; i++) {
                single[i] = i < n ? 1 : 0;
            }
            // Cloned because single keeps changing in place to become the next mask.
            lists.add(single.clone());
            boolean hasNext = true;

            while (hasNext) {
                int index = 0;
                int n1 = 0;
                while (index < length - 1) {
                    if (single[index] == 1 && single[index + 1] == 0) {
                        // 从前 index 反查1的数量
                        for (int m = 0; m < index; m++) {
                            single[m] = m < n1 ? 1 : 0;
                        }
                        single[index] = 0;
                        single[index + 1] = 1;
                        Integer[] c = single.clone();
                        lists.add(c);
                        // Joining the Integer array gives the mask as digits, such as "101", so
                        // the tail test reads its last n positions.
                        String cString = TextUtils.join("", c);
                        String tail = cString.substring(length - n);
                        // Ends after the mask whose last n digits are all ones, which is the last
                        // in this order.
                        hasNext = tail.contains("0");
                        break;
                    } else {
                        if (single[index] == 1) {
                            n1++;
                        }
                    }
                    index++;
                }
            }
        }
        return lists;
    }

    /**
     * For an existing entry, stock and buy limit are summed and the price is replaced by the
     * latest one merged, so a subset's price depends on iteration order. Example: "1;2" with stock
     * 5 and "1;3" with stock 2 give "1" a stock of 7. A new entry gets a fresh SkuStock built from
     * the incoming values.
     */
    private static void mergeCombination(HashMap<String, SkuStock> sortKeyMap, ArrayList<String> keys, SkuStock skuStock) {
        String key = TextUtils.join(";", keys);
        if (sortKeyMap.keySet().contains(key)) {
            int stock = sortKeyMap.get(key).getStock() + skuStock.getStock();
            String price = skuStock.getPrice();
            int buy_limit = sortKeyMap.get(key).getBuyLimit() + skuStock.getBuyLimit();
            sortKeyMap.get(key).setStock(stock);
            sortKeyMap.get(key).setBuyLimit(buy_limit);
            sortKeyMap.get(key).setPrice(price);
        } else {
            int stock = skuStock.getStock();
            String salePrice = skuStock.getPrice();
            int buy_limit = skuStock.getBuyLimit();
            sortKeyMap.put(key, new SkuStock(salePrice, stock, buy_limit));
        }
    }

    /**
     * Parses each id as an int, sorts by number so "10" follows "9", and writes them back as
     * strings, which also drops leading zeros; keyIds itself is not changed.
     */
    public static String[] sortIds(String[] keyIds) {
        int[] numArray = new int[keyIds.length];
        for (int i = 0; i < keyIds.length; i++) {
            numArray[i] = Integer.parseInt(keyIds[i]);
        }
        Arrays.sort(numArray);
        String[] strArray = new String[keyIds.length];
        for (int i = 0; i < numArray.length; i++) {
            strArray[i] = String.valueOf(numArray[i]);
        }
        return strArray;
    }
}
