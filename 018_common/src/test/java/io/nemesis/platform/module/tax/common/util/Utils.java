/*
 * Builds USD Moneta amounts from decimals so that test stubs match the cart's USD currency.
 */
package io.nemesis.platform.module.tax.common.util;

import java.math.BigDecimal;

import javax.money.MonetaryAmount;

import org.javamoney.moneta.Money;

public class Utils {

    public static MonetaryAmount getMonetaryAmount(BigDecimal value) {
        return Money.of(value, TestConstants.USD);
    }
}
