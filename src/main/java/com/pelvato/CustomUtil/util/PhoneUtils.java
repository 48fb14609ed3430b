package com.pelvato.CustomUtil.util;

/**
 * 手机号码处理
 */
public final class PhoneUtils {

    /** 只留数字并去掉国家码86；没有号码时为"" */
    public static String normalizePhone(String phone) {
        if (phone == null) {
            return "";
        }
        String digits = phone.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }
}
