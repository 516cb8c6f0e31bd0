/*
 * Holds fixed values shared by the tax tests: a call count, sample decimal amounts, the USD
 * currency code and a code string.
 */
package io.nemesis.platform.module.tax.common.util;

import java.math.BigDecimal;

public final class TestConstants {
    public static final Integer ONE = 1;
    public static final BigDecimal SAMPLE_DISCOUNT_AMOUNT = BigDecimal.valueOf(10);
    public static final BigDecimal SAMPLE_TOTAL_TAX = BigDecimal.valueOf(7.25);
    public static final String USD = "USD";
    public static final String CODE = "1";
}
