/*
 * Contract for sending a cart to the tax service as a transaction of a named document type.
 */
package io.nemesis.platform.module.tax.avalara.core.service;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;

public interface AvalaraCreateTransactionAPIService {

    String NAME = "avalaraCreateTransactionAPIService";

    void createTransaction(final CartEntityDefinition cart, final String documentType);

}
