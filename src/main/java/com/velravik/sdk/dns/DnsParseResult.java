package com.velravik.sdk.dns;

import java.util.HashMap;
import java.util.Map;

/**
 * Domain to address map of a dns answer; null when the answer failed or was empty.
 */
public class DnsParseResult {
    private Map<String, String> dnsResult;

    public DnsParseResult(DnsParseResponse response) {
        if (response != null && response.code == 0 && response.body != null && !response.body.isEmpty()) {
            dnsResult = new HashMap<>();
            for (DnsParseResponse.Body body : response.body) {
                dnsResult.put(body.domain_name, body.ip);
            }
        }
    }

    public Map<String, String> getDnsResult() {
        return dnsResult;
    }
}
