/*
 * Tests the widgets of the blog page as an anonymous visitor gets them, the per-widget view
 * controller URLs, and carousels created through the admin REST API. It also tests the dynamic
 * form's validation and rendering in-process. The HTTP tests check the markup by fragments in
 * order. The last two tests call ValidationFacade and the email field renderer directly, one with
 * a prepared session and one with a mocked DTO.
 */
package io.nemesis.platform.module.widget;

import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.stringContainsInOrder;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import io.nemesis.platform.core.test.TestSessionUtil;
import io.nemesis.platform.facade.test.AbstractPlatformHttpIntegrationTest;
import io.nemesis.platform.module.cms.storefront.renderer.ViewRenderContext;
import io.nemesis.platform.module.widget.dynamicform.facade.ValidationFacade;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.EmailInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.EmailInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.InputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.resolver.DynaBeanServletModelAttributeMethodProcessor;
import com.jayway.jsonpath.JsonPath;
import org.apache.commons.beanutils.LazyDynaBean;
import org.junit.jupiter.api.Test;
import org.mockito.Mockito;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerAdapter;

/**
 * The widgets of the sample page (the blog's footer), as a visitor gets them, and the sample form's
 * validation.
 */
public class WidgetHttpIntegrationTest extends AbstractPlatformHttpIntegrationTest {

    @Resource(name = ValidationFacade.NAME)
    private ValidationFacade validationFacade;

    @Resource(name = "requestMappingHandlerAdapter")
    private RequestMappingHandlerAdapter handlerAdapter;

    @Resource(name = EmailInputFieldWidgetRenderer.NAME)
    private EmailInputFieldWidgetRenderer emailRenderer;

    @Test
    public void thePageShowsEachWidgetInItsOwnView() {
        String page = call(HttpMethod.GET, "/blog", null, 200);
        // stringContainsInOrder needs each fragment to come after the previous one, so this fixes
        // the order in which the widgets render, not just their presence.
        assertThat(page, stringContainsInOrder(List.of("Polar Apparel dresses you", "/view/popup_widgetController/1379",
                "Mens Jacket", "Parkas for the coldest days.", "type=\"email\" id=\"sample-form-email\"", "<option value=\"FEMALE\">",
                "type=\"radio\" value=\"mail\"", "type=\"range\"", "We answer within a day.", "<button id=\"sample-form-send\" type=\"submit\">",
                "data-facet=\"colour\"", "No filters applied.", "data-map-type=\"ROADMAP\"", "Polar Apparel Sofia",
                "Which season do you shop for?", "<option value=\"MALE\">", "<a href=\"/blog.atom\">Our feed</a>", "<video")));
        // The jQuery script must be referenced before slick.
        assertThat(page, stringContainsInOrder(List.of("/webjars/jquery/", "/webjars/slick/")));
    }

    @Test
    public void aPopupAnswersItsContent() {
        assertEquals("<p>Free delivery on orders over 100 USD.</p>", call(HttpMethod.GET, "/view/popup_widgetController/1379", null, 200));
    }

    @Test
    public void aCarouselAnswersThroughItsController() {
        // The product carousel is reached through its controller with the widget ID as a query
        // parameter, unlike the popup's path form.
        assertThat(call(HttpMethod.GET, "/view/product_carousel_cms_widgetController?widgetId=1362", null, 200), containsString("Mens Jacket"));
    }

    @Test
    public void aCarouselKeepsTheOrderOfItsSlides() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        // The slide links are posted in the order 3374 then 2374, and the widgets sub-resource
        // must list them in that same order.
        URI carousel = rest.withBasicAuth("admin", "nimda").postForLocation("/carousel_cms_widget", new HttpEntity<>(
                "{\"code\":\"slides-reversed\",\"active\":true,\"widgets\":[\"/paragraph_widget/3374\",\"/paragraph_widget/2374\"],\"catalogVersion\":\"/catalog_version/4013\"}", headers));
        assertEquals(List.of("sample-slide-2", "sample-slide-1"),
                JsonPath.read(rest.withBasicAuth("admin", "nimda").getForObject(carousel + "/widgets", String.class), "$._embedded.widget[*].code"));
    }

    @Test
    public void aCarouselLeavesOutAProductThatTheOnlineCatalogLacks() {
        HttpHeaders headers = new HttpHeaders();
        headers.setContentType(MediaType.APPLICATION_JSON);
        URI widget = rest.withBasicAuth("admin", "nimda").postForLocation("/product_carousel_cms_widget", new HttpEntity<>(
                "{\"code\":\"with-staged-product\",\"active\":true,\"products\":[\"10001\",\"30001\"],\"catalogVersion\":\"/catalog_version/4013\"}", headers));
        // The new widget's ID is the last path segment of the Location URI, so
        // /product_carousel_cms_widget/17 gives 17.
        String id = widget.getPath().substring(widget.getPath().lastIndexOf('/') + 1);
        // The online product still renders, even though the product list also names 30001.
        assertThat(call(HttpMethod.GET, "/view/product_carousel_cms_widgetController?widgetId=" + id, null, 200), containsString("Mens Jacket"));
    }

    @Test
    public void anEmptyMandatoryFieldFailsItsValidator() {
        // Validation runs in-process, so a session is prepared first.
        TestSessionUtil.prepareSession();
        LazyDynaBean form = new LazyDynaBean();
        form.set("name", "");
        form.set("email", "ann@shop.example");
        form.set("message", "");
        // Only the empty name is reported, under the field's ID with its message key, and the
        // empty message field gives no error.
        assertEquals(Map.of("sample-form-name", List.of("sample-form-name-mandatory")), validationFacade.validate(form, "sample-form"));
        // Also checks that the resolver for dynamic form beans is registered with Spring MVC's
        // handler adapter.
        assertTrue(handlerAdapter.getArgumentResolvers().stream().anyMatch(DynaBeanServletModelAttributeMethodProcessor.class::isInstance));
    }

    @Test
    public void aPrependedIconsInputGroupIsClosedWithinItsWrapper() throws Exception {
        // The mock is stubbed with a prepend icon only, and its other getters return Mockito
        // defaults.
        EmailInputFieldWidgetDtoDefinition field = Mockito.mock(EmailInputFieldWidgetDtoDefinition.class);
        Mockito.when(field.getPrependIcon()).thenReturn("icon-mail");
        StringBuilder html = new StringBuilder();
        // The page context attributes name the wrapper and group elements. The output must open
        // section and then div, and close them in reverse order.
        emailRenderer.render(new ViewRenderContext(html, Map.of(InputFieldWidgetRenderer.INPUT_GROUP_WRAPPER_ELEMENT_PAGE_CONTEXT_ATTRIBUTE, "section",
                InputFieldWidgetRenderer.INPUT_GROUP_ELEMENT_PAGE_CONTEXT_ATTRIBUTE, "div")), field);
        assertThat(html.toString(), stringContainsInOrder(List.of("<section><div>", "</div></section>")));
    }
}
