/*
 * Turns a request string into a ProductReferenceTypeDefinition by looking it up through
 * ProductReferenceTypeDefinition.Values.valueOf. A null source fails the assertion. Any exception
 * from the lookup, such as an unknown name, is logged at error level and yields null instead of
 * propagating.
 */
package io.nemesis.platform.module.commerce.facade.suggestion.conversion;

import io.nemesis.platform.module.commerce.core.definition.catalog.ProductReferenceTypeDefinition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.convert.converter.Converter;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class String2ProductReferenceTypeDefinitionConverter implements Converter<String, ProductReferenceTypeDefinition> {

	public static final String NAME = "string2ProductReferenceTypeDefinitionConverter";

	/**
	 * Using getClass() makes a subclass log under its own class name.
	 */
	protected final Logger LOG = LoggerFactory.getLogger(this.getClass());

	@Override
	public ProductReferenceTypeDefinition convert(@NonNull final String source) {

		Assert.notNull(source, "Parameter source cannot be null!");

		try {
			return ProductReferenceTypeDefinition.Values.valueOf(source);
		}catch (final Exception e){
			LOG.error(e.getMessage(), e);
			return null;
		}
	}
}
