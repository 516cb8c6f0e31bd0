package io.nemesis.platform.module.commerce.facade.product;

import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.facade.media.dto.ImageDto;
import io.nemesis.platform.module.commerce.facade.product.dto.AbstractProductDtoDefinition;

import java.util.List;
import java.util.Map;

import org.springframework.data.domain.Pageable;
import org.springframework.data.domain.Slice;
import org.springframework.lang.NonNull;
import org.springframework.web.bind.annotation.PathVariable;

/**
 * Facade Service Component which provides {@link ProductEntityDefinition} related Use Cases.
 */
public interface ProductFacade {

    /**
     * Bean name under which the implementation is registered and looked up.
     */
    String NAME = "productFacade";

    /**
     * Retrieves a Product for given Product Code.
     *
     * @param productCode
     *         Code of Product to be retrieved. Must not be {@literal null}.
     * @param productClass
     *         Product Class to be considered. Must not be {@literal null}.
     * @param <P>
     *         Type of Product Class.
     *
     * @return {@link ProductEntityDefinition} object for given Product Code.
     *
     * @throws RequestedResourceNotFoundException
     *         When no {@link ProductEntityDefinition} object could be found for given Product Code
     *         and Site.
     */
    <P extends AbstractProductDtoDefinition> P getProductForCode(@NonNull final String productCode,
                                                                 @NonNull final Class<P> productClass)
            throws RequestedResourceNotFoundException;

    /**
     * Retrieves the Base Product of Product with given Product Code.
     *
     * @param productCode
     *         Code of product to be retrieved base product for. Must not be {@literal null}.
     * @param productClass
     *         Product Class to be considered. Must not be {@literal null}.
     * @param <P>
     *         Type of Product Class.
     *
     * @return {@link ProductEntityDefinition} object for Base Product of Product with given Product
     * Code.
     *
     * @throws RequestedResourceNotFoundException
     *         When no {@link ProductEntityDefinition} could be found for Product Code and Current
     *         Site.
     */
    <P extends AbstractProductDtoDefinition> P getBaseProductForProductWithCode(
            @NonNull final String productCode, @NonNull final Class<P> productClass)
            throws RequestedResourceNotFoundException;

    /**
     * Determines if Product with given Product Code is purchasable.
     *
     * @param productCode
     *         Code of Product to be checked if purchasable.
     *
     * @return {@literal true} if Product is purchasable. Otherwise {@literal false}
     */
    boolean isProductPurchasable(@PathVariable @NonNull String productCode);

    /**
     * Retrieves the localized name of Last Level Variant Product for product with given Product
     * Code.
     *
     * @param productCode
     *         Code of Product to get latest variant names. Must not be {@literal null}.
     *
     * @return Name of last variant product for the Product with given Product Code.
     *
     * @throws RequestedResourceNotFoundException
     *         When no {@link ProductEntityDefinition} could be found for Product Code and Current
     *         Site.
     */
    String getBaseProductName(@NonNull String productCode) throws RequestedResourceNotFoundException;

    /**
     * Retrieves all Gallery Images for given {@link ProductEntityDefinition} object in all Media
     * Formats.
     *
     * @param product
     *         {@link AbstractProductDtoDefinition} object to retrieve all Gallery Images for.
     * @param <P>
     *         Type of Product.
     *
     * @return All Gallery Images for given {@link AbstractProductDtoDefinition} object.
     */
    <P extends AbstractProductDtoDefinition> List<Map<String, ImageDto>> getGalleryImages(
            @NonNull final P product);

    /**
     * Retrieves all Product based on given Product Class for current Site and Catalog Version based
     * on given Catalog Version Code.
     *
     * @param catalogVersionCode
     *         Code of Catalog Version.
     * @param pageable
     *         Pagination Information.
     * @param productClass
     *         Product Class to be considered. Must not be {@literal null}.
     * @param <P>
     *         Type of Product Class.
     *
     * @return {@link Slice} object containing all Products for current Site and given
     * Catalog Version.
     *
     * @throws RequestedResourceNotFoundException
     *         If no Catalog Version could be found based on given Code for Current Site.
     */
    <P extends AbstractProductDtoDefinition> Slice<P> getAllProductsForCurrentSiteAndCatalogVersionCode(
            @NonNull String catalogVersionCode, @NonNull Pageable pageable,
            @NonNull final Class<P> productClass) throws RequestedResourceNotFoundException;
}
