package io.nemesis.platform.module.commerce.core.generator;

/**
 * The order codes: a prefix and a number of so many digits, counting from a start.
 */
public class OrderCodeGeneratorProperties {

    private String prefix;

    private int digits;

    private long start;

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }
}
