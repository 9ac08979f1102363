/*
 * Compares firmware versions such as "1.08.01" part by part as numbers.
 */
package com.taltemex.freecam.datamodel;

public class CompareVersion {

    /**
     * -1 when version1 is lower than version2, 0 when equal, 1 when higher. Parts are split at
     * dots and compared as numbers, other characters in a part ignored; a missing part counts as 0,
     * so "1.8" equals "1.08.0".
     */
    public static int compareVersion(String version1, String version2) {
        String[] a = (version1 == null ? "" : version1).split("\\.");
        String[] b = (version2 == null ? "" : version2).split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            long x = i < a.length ? number(a[i]) : 0;
            long y = i < b.length ? number(b[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
