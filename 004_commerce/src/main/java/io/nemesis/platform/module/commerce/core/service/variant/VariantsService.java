/*
 * Declares how to read one named attribute value from a variant product; implementations are
 * registered under the bean name held in NAME.
 */
package io.nemesis.platform.module.commerce.core.service.variant;

import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;

public interface VariantsService {

    String NAME = "variantsService";

    Object getVariantAttributeValue(final VariantProductEntityDefinition variantProduct, final String qualifier);
}
