/*
 * Converts Chinese text to an ASCII Latin spelling with one lazily built ICU Transliterator, then
 * derives an uppercase sort key and an index letter from it.
 */
package com.obrinor.justgo.lib.utils;

import android.icu.text.Transliterator;

import java.util.Locale;

/**
 * 汉字转拼音（ICU 音译），用于城市列表排序和字母索引
 */
public class PinyinUtils {

    private static Transliterator transliterator;

    /**
     * Synchronized so the shared transliterator is built once and used by one thread at a time.
     * Null yields "".
     */
    private static synchronized String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text);
    }

    /**
     * 排序键：全拼的大写形式，如"南京"→"NAN JING"
     */
    public static String getSortKey(String text) {
        return toPinyin(text).toUpperCase(Locale.US);
    }

    /**
     * 首字母（A-Z），非字母返回"#"
     */
    public static String getFirstLetter(String text) {
        // Null, empty or non-letter starts such as "123" fall through to "#".
        String key = getSortKey(text).trim();
        if (key.length() > 0 && key.charAt(0) >= 'A' && key.charAt(0) <= 'Z') {
            return key.substring(0, 1);
        }
        return "#";
    }
}
