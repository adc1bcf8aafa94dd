/*
 * Prepares card numbers for display and for upload. formatCardNo groups characters into blocks of
 * four. encode and encryptPassword both produce single-line Base64 of the UTF-8 bytes.
 */
package com.galravik.xfuli.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 卡号显示和上传前的编码
 */
public class CardNoUtils {

    /**
     * 每 4 位加一个空格显示，如 "1234567890123" → "1234 5678 9012 3"。原有空白先去掉，null 显示为 ""。
     */
    public static String formatCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        String no = cardNo.replaceAll("\\s", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < no.length(); i++) {
            // i > 0 keeps a space from leading the result. With 8 characters a space goes only
            // before index 4, giving "1234 5678" with nothing trailing.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(no.charAt(i));
        }
        return sb.toString();
    }

    /**
     * 绑卡的卡号和卡密：UTF-8 字节的标准 Base64（带 = 补位，不换行），服务端 Base64 解码还原。null 按 "" 处理。
     */
    public static String encode(String text) {
        return Base64.encodeToString((text == null ? "" : text).getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * 支付密码，编码同 encode
     */
    public static String encryptPassword(String password) {
        return encode(password);
    }
}
