/*
 * Registers a Spring bean describing the cookie policy widget's scripts and stylesheet, served
 * from webjars, for both the normal and mobile layouts. The bean is built fluently from static
 * builder helpers and is created only when the context has no bean of that name yet, so an
 * application can supply its own.
 */
package io.nemesis.platform.module.widget.cookiepolicy.config;

import io.nemesis.platform.util.resource.WidgetResourceBundlePopulator;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

import static io.nemesis.platform.util.resource.ResourceBundleBuilders.resource;
import static io.nemesis.platform.util.resource.ResourceBundleBuilders.webjars;
import static io.nemesis.platform.util.resource.ResourceBundleBuilders.widget;

@Configuration
public class CookiepolicyWidgetAutoConfiguration {

    /**
     * The bean is registered under the name given here, not the method name, and that is the name
     * the missing-bean condition checks.
     */
    @Bean(name = "cookiePolicyWidgetResourceBundlePopulator")
    @ConditionalOnMissingBean(name = "cookiePolicyWidgetResourceBundlePopulator")
    public WidgetResourceBundlePopulator chatWidgetResourceBundlePopulator() {
        // The two layout sections declare the same three resources: two scripts and one
        // stylesheet, each mapped to a file inside its webjar and marked global.
        return widget()
                .normal()
                .js(resource("jquery.cookiecuttr").map(webjars("jquery.cookiecuttr").path("jquery.cookiecuttr.js")).global().bundle())
                .js(resource("jquery-cookie").map(webjars("jquery-cookie").path("/jquery.cookie.js")).global().bundle())
                .css(resource("jquery.cookiecuttr").map(webjars("jquery.cookiecuttr").path("cookiecuttr.css")).global().bundle())
                .end()
                .mobile()
                .js(resource("jquery.cookiecuttr").map(webjars("jquery.cookiecuttr").path("jquery.cookiecuttr.js")).global().bundle())
                .js(resource("jquery-cookie").map(webjars("jquery-cookie").path("/jquery.cookie.js")).global().bundle())
                .css(resource("jquery.cookiecuttr").map(webjars("jquery.cookiecuttr").path("cookiecuttr.css")).global().bundle())
                .end();
    }
}
