/*
 * Static string helpers that treat null and whitespace-only text as empty, and turn parse failures
 * into null or false instead of exceptions. Splitting builds on the emptiness check, and the array
 * form reuses the list form.
 */
package com.ixvono.utils;

import java.util.ArrayList;
import java.util.List;

public class WorkFlowUtils {
    /**
     * 禁用默认构造函数
     */
    private WorkFlowUtils() {
    }

    public static boolean isNullOrEmpty(String str) {
        if (null == str) {
            return true;
        } else if (0 == str.trim().length()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks for non empty string
     *
     * @param str
     * @return is not empty
     */
    public static boolean isNotEmpty(String str) {
        return (null != str && 0 != str.trim().length());
    }
    public static String getNotNull(Object obj) {
        String ret = null;
        if (null != obj) {
            ret = obj.toString();
        } else {
            ret = "";
        }
        return ret;
    }

    /**
     * Like getNotNull but trimmed, so both null and "  " give "".
     */
    public static String getTrimNotNull(Object obj) {
        String ret = null;
        if (null != obj) {
            ret = obj.toString().trim();
        } else {
            ret = "";
        }
        return ret;
    }

    /**
     * 将字符串转换为Integer
     *
     * @param i       待转换的字符串
     * @return 转换后的Integer值
     */
    public static Integer getInteger(String i) {
        Integer ret = null;
        try {
            // The input is not trimmed, so null, " 5" and "5a" all throw NumberFormatException and
            // the method returns null.
            ret = Integer.valueOf(i);
        } catch (Exception e) {
            ret = null;
        }
        return ret;
    }

    public static boolean isInteger(String i) {
        boolean ret = true;
        try {
            // Follows the same parse rule as getInteger, so "12a" gives false.
            Integer.parseInt(i);
        } catch (Exception e) {
            ret = false;
        }
        return ret;
    }
    public static boolean contains(String str, String strc) {

        if (null == strc) {
            return false;
        }
        // A null str is read as "", so contains(null, "") is true because indexOf("") is 0.
        if (getNotNull(str).indexOf(strc) >= 0) {
            return true;
        }
        return false;
    }

    public static List<String> toStringList(String line, String seperator) {
        List<String> ret = new ArrayList<String>();
        if (isNullOrEmpty(line)) {
            return ret;
        }
        // Each character of seperator is its own delimiter, not part of a substring. Tokens are
        // trimmed and blank ones dropped, so "a, ,b" with "," gives [a, b].
        java.util.StringTokenizer st = new java.util.StringTokenizer(line, seperator, false);
        while (st.hasMoreTokens()) {
            String token = st.nextToken(seperator).trim();
            if (token.length() > 0) {
                ret.add(token);
            }
        }
        return ret;
    }
    public static String[] toStringArray(String line, String seperator) {
        List<String> ret = toStringList(line, seperator);
        return ret.toArray(new String[ret.size()]);
    }
}
