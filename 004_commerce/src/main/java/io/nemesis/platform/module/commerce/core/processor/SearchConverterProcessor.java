/*
 * Adapts a Spring Converter into a Spring Batch ItemProcessor, so a batch step turns each product
 * entity into a Serializable result by delegating to the converter.
 */
package io.nemesis.platform.module.commerce.core.processor;

import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;

import java.io.Serializable;

import org.springframework.batch.item.ItemProcessor;
import org.springframework.core.convert.converter.Converter;

public class SearchConverterProcessor<S extends ProductEntityDefinition, T extends Serializable> implements ItemProcessor<S, T> {

	private Converter<S, T> converter;

	public SearchConverterProcessor(Converter<S, T> converter) {
		this.converter = converter;
	}

	@Override
	public T process(S item) throws Exception {
		// A null from the converter makes Spring Batch filter the item out of the step.
		return converter.convert(item);
	}
}
