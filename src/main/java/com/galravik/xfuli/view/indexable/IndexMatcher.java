/*
 * Upper-cases both strings with the default locale before startsWith, so "beijing" matches "B".
 */
package com.galravik.xfuli.view.indexable;

/**
 * 索引匹配：value 是否以索引字符 keyword 开头（不分大小写）
 */
public class IndexMatcher {

    public static boolean matches(String value, String keyword) {
        if (value == null || keyword == null) {
            return false;
        }
        return value.toUpperCase().startsWith(keyword.toUpperCase());
    }
}
