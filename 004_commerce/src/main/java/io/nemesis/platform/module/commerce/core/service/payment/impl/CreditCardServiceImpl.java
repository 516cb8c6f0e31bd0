/*
 * Declares no members; CreditCardService itself defines only its lookup name.
 */
package io.nemesis.platform.module.commerce.core.service.payment.impl;

import io.nemesis.platform.module.commerce.core.service.payment.CreditCardService;

public class CreditCardServiceImpl implements CreditCardService {
}
