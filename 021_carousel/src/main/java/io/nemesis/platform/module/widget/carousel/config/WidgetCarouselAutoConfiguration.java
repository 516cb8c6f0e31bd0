/*
 * Registers the carousel module's Spring beans: two Orika mapper configurers, a controller for the
 * product carousel widget, and a populator that lists the scripts and stylesheet the product
 * carousel widget needs. Each bean is created only when no bean of the same name exists, so an
 * application can replace any of them by declaring its own bean under that name. The product
 * mapper configurer and the controller are also gated on commerce classes being on the classpath.
 */
package io.nemesis.platform.module.widget.carousel.config;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.module.widget.carousel.core.definition.ProductCarouselWidgetEntityDefinition;
import io.nemesis.platform.module.widget.carousel.facade.conversion.ProductCarouselWidgetMapperFactoryConfigurer;
import io.nemesis.platform.module.widget.carousel.facade.conversion.SimpleCarouselWidgetMapperFactoryConfigurer;
import io.nemesis.platform.module.widget.carousel.storefront.controller.ProductCarouselWidgetController;
import io.nemesis.platform.util.resource.WidgetResourceBundlePopulator;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import static io.nemesis.platform.util.resource.ResourceBundleBuilders.resource;
import static io.nemesis.platform.util.resource.ResourceBundleBuilders.webjars;
import static io.nemesis.platform.util.resource.ResourceBundleBuilders.widget;

@Configuration
public class WidgetCarouselAutoConfiguration {


    /**
     * Created only when the commerce product entity definition class is present, because the
     * configurer maps ProductEntityDefinition and needs a ProductRepository bean named
     * productRepository.
     */
    @ConditionalOnClass(name = "io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition")
    @ConditionalOnMissingBean(name = ProductCarouselWidgetMapperFactoryConfigurer.NAME)
    @Bean(name = ProductCarouselWidgetMapperFactoryConfigurer.NAME)
    public MapperFactoryConfigurer defaultProductCarouselWidgetMapperFactoryConfigurer() {

        return new ProductCarouselWidgetMapperFactoryConfigurer();

    }

    /**
     * Has no classpath condition, so this configurer is registered whenever no bean of that name
     * exists, even without the commerce module.
     */
    @Bean(name = SimpleCarouselWidgetMapperFactoryConfigurer.NAME)
    @ConditionalOnMissingBean(name = SimpleCarouselWidgetMapperFactoryConfigurer.NAME)
    public MapperFactoryConfigurer defaultSimpleCarouselWidgetMapperFactoryConfigurer() {

        return new SimpleCarouselWidgetMapperFactoryConfigurer();

    }

    /**
     * Gated on the commerce product DTO class, which is a separate condition from the one on the
     * product mapper configurer.
     */
    @Bean(name = "product_carousel_cms_widgetController")
    @ConditionalOnMissingBean(name = "product_carousel_cms_widgetController")
    @ConditionalOnClass(name = "io.nemesis.platform.module.commerce.facade.product.dto.AbstractProductDtoDefinition")
    public ProductCarouselWidgetController defaultProductCarouselWidgetController() {

        return new ProductCarouselWidgetController();

    }

    /**
     * The missing-bean check uses the bean name given here, not the method name, so an override
     * must be registered as carouselWidgetResourceBundlePopulator.
     */
    @Bean(name = "carouselWidgetResourceBundlePopulator")
    @ConditionalOnMissingBean(name = "carouselWidgetResourceBundlePopulator")
    public WidgetResourceBundlePopulator chatWidgetResourceBundlePopulator() {

        // The normal and mobile variants are built separately with the same four entries, so a
        // change to one variant does not carry over to the other. Each entry gets a key, a webjar
        // path or a path under /resources/carousel, and is marked global before bundle(). The key
        // slidemenu is used for both the script and the stylesheet, and end() closes each variant.
        return widget(ProductCarouselWidgetEntityDefinition.NAME).
                normal()
                .js(resource("slickfull").map(webjars("slick").path("slick.js")).global().bundle())
                .js(resource("jquery-easing").map(webjars("jquery-easing").path("/jquery.easing.min.js")).global().bundle())
                .js(resource("slidemenu").map("/resources/carousel/js/slideMenu.js").dashMin().global().bundle())
                .css(resource("slidemenu").map("/resources/carousel/css/slideMenu.css").global().bundle())
                .end()
                .mobile()
                .js(resource("slickfull").map(webjars("slick").path("slick.js")).global().bundle())
                .js(resource("jquery-easing").map(webjars("jquery-easing").path("/jquery.easing.min.js")).global().bundle())
                .js(resource("slidemenu").map("/resources/carousel/js/slideMenu.js").dashMin().global().bundle())
                .css(resource("slidemenu").map("/resources/carousel/css/slideMenu.css").global().bundle())
                .end();

    }

}
