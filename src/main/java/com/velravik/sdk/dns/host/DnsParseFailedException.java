package com.velravik.sdk.dns.host;

/**
 * Ends the dns chain when no dns host answered.
 */
public class DnsParseFailedException extends RuntimeException {
    public DnsParseFailedException(String message) {
        super(message);
    }
}
