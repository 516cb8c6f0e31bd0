package io.nemesis.platform.core.service.security;

/**
 * What a secure token carries: some data (such as a customer's code) and when it was made.
 */
public class SecureToken {

    private final String data;

    private final long timestamp;

    public SecureToken(String data, long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }

    public String getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
