package io.nemesis.platform.facade.i18n.impl;

import io.nemesis.platform.facade.i18n.I18NFacade;

/**
 * The base of the parts' I18N facades.
 */
public class I18NFacadeImpl implements I18NFacade {
}
