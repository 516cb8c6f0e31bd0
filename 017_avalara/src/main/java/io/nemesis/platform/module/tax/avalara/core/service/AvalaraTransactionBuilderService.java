/*
 * Contract for turning a cart and a document type name into the request DTO that the
 * create-transaction call sends to the tax service.
 */
package io.nemesis.platform.module.tax.avalara.core.service;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.tax.avalara.core.dto.AvalaraCreateTransactionDto;

public interface AvalaraTransactionBuilderService {

    String NAME = "avalaraTransactionBuilderService";

    AvalaraCreateTransactionDto createSingleLocationTransactionDto(final CartEntityDefinition cart,
                                                                   final String documentType);


}
