package com.velravik.sdk.dns;

import java.util.List;

/**
 * Answer of the http dns "QueryA" command: the address of each asked domain.
 */
public class DnsParseResponse {
    public int code;
    public List<Body> body;

    public class Body {
        public String domain_name;
        public String ip;
    }
}
