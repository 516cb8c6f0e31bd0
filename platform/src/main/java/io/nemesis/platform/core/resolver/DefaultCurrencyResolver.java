package io.nemesis.platform.core.resolver;

/**
 * Resolves the code of the currency that amounts are in when nothing else names one.
 */
public interface DefaultCurrencyResolver {

    String NAME = "defaultCurrencyResolver";

    String resolve();
}
