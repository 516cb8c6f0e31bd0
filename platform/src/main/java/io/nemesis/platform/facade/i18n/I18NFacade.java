package io.nemesis.platform.facade.i18n;

/**
 * Languages and currencies for the visitor; the parts add what they offer.
 */
public interface I18NFacade {
}
