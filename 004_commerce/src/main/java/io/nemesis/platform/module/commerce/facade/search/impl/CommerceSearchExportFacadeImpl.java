/*
 * Exposes product export over REST under /searchExport. Each GET loads one page of products from
 * ProductService and converts every product to a search hit through the platform conversion
 * service. The full listing and the dirty listing share one converter, so both endpoints return
 * hits of the same shape, and the page metadata passes through from the service's page unchanged.
 */
package io.nemesis.platform.module.commerce.facade.search.impl;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.product.ProductService;
import io.nemesis.platform.module.commerce.facade.search.CommerceSearchExportFacade;
import io.nemesis.platform.module.search.facade.dto.SearchHitDto;

import java.time.LocalDateTime;
import java.util.function.Function;

import javax.annotation.Resource;
import javax.transaction.Transactional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Acts as RESTful endpoint to the external search engine.
 *
 */
@FacadeRestResource(value= "/searchExport")
public class CommerceSearchExportFacadeImpl<T extends SearchHitDto> implements CommerceSearchExportFacade<T> {

    @Resource(name = "productService")
    private ProductService productService;

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

    /**
     * The lambda reads conversionService when it runs, not when the field is initialised, so it
     * works even though injection happens after construction. Each product is converted to
     * SearchHitDto and then cast to T.
     */
    private Function<? super ProductEntityDefinition, ? extends T> converter =
            (product) -> (T) conversionService.convert(product, SearchHitDto.class);

    @Override
    @Transactional
    @GetMapping("/products")
    public Page<T> findProductsForExport(final Pageable pageable) {
        // Page.map converts each product before the method returns, so conversion runs inside the
        // same transaction as the query.
        Page<ProductEntityDefinition> products = productService.getAllProducts(null, pageable);
        return products.map(converter);
    }

    @Override
    @Transactional
    @GetMapping("/products/dirty")
    public Page<T> findDirtyProductsForExport(@RequestParam("lastExport") final LocalDateTime lastExport,
                                              final Pageable pageable) {

        // lastExport is bound from the required lastExport request parameter, so a request without
        // it fails before this line runs. The first argument is passed as null, as in the full
        // listing.
        Page<ProductEntityDefinition> products = productService.getAllDirtyProducts(null, lastExport, pageable);
        return products.map(converter);
    }
}
