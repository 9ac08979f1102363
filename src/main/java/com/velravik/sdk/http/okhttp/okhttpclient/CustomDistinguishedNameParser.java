package com.velravik.sdk.http.okhttp.okhttpclient;

import javax.security.auth.x500.X500Principal;

/**
 * Reads attribute values from a certificate's distinguished name (RFC 2253 form, most specific
 * attribute first).
 */
public class CustomDistinguishedNameParser {
    private final String dn;

    public CustomDistinguishedNameParser(X500Principal principal) {
        this.dn = principal.getName(X500Principal.RFC2253);
    }

    /**
     * Value of the first (most specific) attribute of the given type, or null.
     */
    public String findMostSpecific(String attributeType) {
        int start = 0;
        boolean escaped = false;
        boolean quoted = false;
        for (int i = 0; i <= dn.length(); i++) {
            char c = i < dn.length() ? dn.charAt(i) : ',';
            if (escaped) {
                escaped = false;
            } else if (c == '\\') {
                escaped = true;
            } else if (c == '"') {
                quoted = !quoted;
            } else if ((c == ',' || c == '+') && !quoted) {
                String rdn = dn.substring(start, i);
                int eq = rdn.indexOf('=');
                if (eq > 0 && rdn.substring(0, eq).trim().equalsIgnoreCase(attributeType)) {
                    return rdn.substring(eq + 1).trim().replace("\\", "");
                }
                start = i + 1;
            }
        }
        return null;
    }
}
