package io.nemesis.platform.util.security.impl;

/**
 * Makes text from outside safe to write to a log: line breaks and other control characters cannot
 * forge log lines.
 */
public final class LogEncodeUtil {

    private LogEncodeUtil() {
    }

    public static String encode(String text) {
        return text == null ? null : text.replaceAll("\\p{Cntrl}", "_");
    }
}
