/*
 * Spring configuration that plugs springdoc OpenAPI generation into the platform's facade layer
 * and publishes links to the resulting docs and UI. The builder customiser and the two resource
 * beans make springdoc scan beans annotated with FacadeRestResource through the
 * facadeHandlerMapping instead of the default MVC mapping. The document customiser then fills in
 * info, license, a header token scheme and a shared set of named responses, each taken from a
 * replaceable bean. MonetaryAmount is documented through the CustomMonetaryAmount class and a
 * Jackson mix-in. Every springdoc bean is guarded by a bean name, so an application can swap any
 * of them by defining a bean with that name.
 */
package io.nemesis.platform.module.openapi.config;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.nemesis.platform.core.endpoint.NemesisWebEndpoint;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.facade.annotation.FacadeHandlerMapping;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.util.version.NemesisVersion;
import io.swagger.v3.core.util.Json;
import io.swagger.v3.oas.models.info.Contact;
import io.swagger.v3.oas.models.info.License;
import io.swagger.v3.oas.models.media.Content;
import io.swagger.v3.oas.models.media.MediaType;
import io.swagger.v3.oas.models.media.Schema;
import io.swagger.v3.oas.models.responses.ApiResponse;
import io.swagger.v3.oas.models.responses.ApiResponses;
import io.swagger.v3.oas.models.security.SecurityScheme;

import java.math.BigDecimal;
import java.util.List;
import java.util.Optional;

import javax.money.MonetaryAmount;
import javax.money.MonetaryAmountFactory;

import org.springdoc.api.ActuatorProvider;
import org.springdoc.api.MultipleOpenApiResource;
import org.springdoc.api.OpenApiResource;
import org.springdoc.core.AbstractRequestBuilder;
import org.springdoc.core.GenericResponseBuilder;
import org.springdoc.core.GroupedOpenApi;
import org.springdoc.core.OpenAPIBuilder;
import org.springdoc.core.OperationBuilder;
import org.springdoc.core.SpringDocConfigProperties;
import org.springdoc.core.SpringDocUtils;
import org.springdoc.core.customizers.OpenApiBuilderCustomiser;
import org.springdoc.core.customizers.OpenApiCustomiser;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.autoconfigure.condition.ConditionalOnWebApplication;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;

/**
 * Active only in a servlet web application; the property check also matches when
 * springdoc.api-docs.enabled is absent, so generation stays on unless that property is explicitly
 * set to something other than true.
 */
@Configuration
@ConditionalOnWebApplication(type = ConditionalOnWebApplication.Type.SERVLET)
@ConditionalOnProperty(name = "springdoc.api-docs.enabled", matchIfMissing = true)
public class OpenAPIModuleAutoConfiguration implements ApplicationContextAware {

  /**
   * Schema name that every error response in defaultApiResponses points to via $ref; swagger
   * expands a bare name like this to a reference under #/components/schemas/.
   */
  private static final String ERROR_RESPONSE = "ErrorResponse";

  /**
   * Filled by Spring through setApplicationContext and read only when the builder customiser
   * lambda runs, not when that bean is created.
   */
  private ApplicationContext applicationContext;

  /**
   * Publishes the absolute Swagger UI URL, resolved by the site service, as a named platform web
   * endpoint.
   */
  @Bean
  public NemesisWebEndpoint defaultSwaggerUIWebEndpoint(@Qualifier("siteService") SiteService siteService) {
    return new NemesisWebEndpoint(siteService.getAbsoluteUrl("/swagger-ui.html", null, false, true, false), "SWAGGER UI");
  }

  /**
   * Publishes the absolute URL of the raw OpenAPI JSON under /v3/api-docs.
   */
  @Bean
  public NemesisWebEndpoint defaultOpenAPIWebEndpoint(@Qualifier("siteService") SiteService siteService) {
    return new NemesisWebEndpoint(siteService.getAbsoluteUrl("/v3/api-docs", null, false, true, false), "Open API");
  }

  @Bean(name = "defaultOpenApiBuilderCustomizer")
  @ConditionalOnMissingBean(name = {"defaultOpenApiBuilderCustomizer"})
  public OpenApiBuilderCustomiser defaultOpenApiBuilderCustomizer() {
    // Runs each time springdoc prepares its OpenAPIBuilder, so the type replacement, mix-in and
    // extra mappings apply to every generated document.
    return openApiBuilder -> {
      // Makes schema generation describe MonetaryAmount with the fields of CustomMonetaryAmount,
      // so properties appear as amount and curr.
      SpringDocUtils.getConfig().replaceWithClass(MonetaryAmount.class, CustomMonetaryAmount.class);
      // Registers the mix-in on swagger's shared Json mapper, so the factory property of monetary
      // amounts is dropped wherever that mapper serialises them.
      Json.mapper().addMixIn(MonetaryAmount.class, MonetaryAmountJsonMixIn.class);
      // Adds the facade REST beans as mappings so their endpoints are scanned alongside the
      // regular controllers.
      openApiBuilder.addMappings(applicationContext.getBeansWithAnnotation(FacadeRestResource.class));
    };
  }

  /**
   * Grouped variant of the docs resource; it receives the facadeHandlerMapping in the
   * handler-mapping position, so grouped documents list facade endpoints.
   */
  @Bean(name = "multipleMvcOpenApiResource")
  @ConditionalOnMissingBean(name = {"multipleMvcOpenApiResource"})
  public MultipleOpenApiResource multipleMvcOpenApiResource(List<GroupedOpenApi> groupedOpenApis,
                                                            ObjectFactory<OpenAPIBuilder> defaultOpenAPIBuilder, AbstractRequestBuilder requestBuilder,
                                                            GenericResponseBuilder responseBuilder, OperationBuilder operationParser, @Qualifier("facadeHandlerMapping") FacadeHandlerMapping requestMappingHandlerMapping,
                                                            Optional<ActuatorProvider> servletContextProvider, SpringDocConfigProperties springDocConfigProperties) {
    return new MultipleOpenApiResource(groupedOpenApis, defaultOpenAPIBuilder, requestBuilder, responseBuilder, operationParser, requestMappingHandlerMapping,
      servletContextProvider, springDocConfigProperties);
  }

  /**
   * Single default docs resource, wired the same way as the grouped one but also taking any
   * registered OpenApiCustomiser beans, which includes defaultOpenApiCustomizer.
   */
  @Bean(name = "mvcOpenApiResource")
  @ConditionalOnMissingBean(name = {"mvcOpenApiResource"})
  public OpenApiResource mvcOpenApiResource(OpenAPIBuilder openAPIBuilder,
                                            AbstractRequestBuilder requestBuilder, GenericResponseBuilder responseBuilder,
                                            OperationBuilder operationParser, @Qualifier("facadeHandlerMapping") FacadeHandlerMapping requestMappingHandlerMapping,
                                            Optional<ActuatorProvider> servletContextProvider, SpringDocConfigProperties springDocConfigProperties,
                                            Optional<List<OpenApiCustomiser>> openApiCustomisers) {

    // springdocDefault is the group name given to this ungrouped document.
    return new OpenApiResource("springdocDefault", openAPIBuilder, requestBuilder,
      responseBuilder, operationParser, requestMappingHandlerMapping, servletContextProvider, openApiCustomisers,
      springDocConfigProperties);
  }

  // Keeps the factory property of monetary amounts out of the generated JSON.
  abstract class MonetaryAmountJsonMixIn {
    /**
     * Jackson matches this abstract method to MonetaryAmount.getFactory by signature and applies
     * the ignore annotation there; the class itself is never instantiated.
     */
    @JsonIgnore
    public abstract MonetaryAmountFactory<? extends MonetaryAmount> getFactory();
  }

  @Override
  public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
    // Invoked by Spring during initialisation of this configuration; the stored context is used
    // later by the builder customiser.
    this.applicationContext = applicationContext;
  }

  // Documentation stand-in for MonetaryAmount in the generated schema.
  public class CustomMonetaryAmount {

    /**
     * Fields carry explicit JSON names because the class has no getters, so the schema resolver
     * picks up the annotated fields directly.
     */
    @JsonProperty("amount")
    protected BigDecimal amount;
    /**
     * The schema property is named curr, not currency.
     */
    @JsonProperty("curr")
    protected String currency;
  }

  // DEFAULTS

  @Bean(name = "defaultOpenApiCustomizer")
  @ConditionalOnMissingBean(name = "defaultOpenApiCustomizer")
  public OpenApiCustomiser defaultOpenApiCustomizer(@Qualifier("defaultContactInfo") Contact contact,
                                                    @Qualifier("defaultSecuritySchemes") SecurityScheme securityScheme,
                                                    @Qualifier("defaultApiResponses") ApiResponses apiResponses) {
    // Applied to the finished OpenAPI model, after paths and schemas have been collected.
    return openApi -> {
      // Registers the same replacement again so it holds even when the builder customiser bean is
      // overridden by name.
      SpringDocUtils.getConfig().replaceWithClass(MonetaryAmount.class, CustomMonetaryAmount.class);

      // Assumes springdoc has already created the Info object; the fields below overwrite whatever
      // title, description and version it held.
      openApi.getInfo().setContact(contact);
      License license = new License();
      license.setName("Nemesis Software Commercial License");
      openApi.getInfo().setLicense(license);
      openApi.getInfo().setTitle("Nemesis Platform Facade OpenDoc API");
      openApi.getInfo().setDescription("This documentation defines the Facade API for the Nemesis Platform.");
      // Document version follows the platform version reported at runtime.
      openApi.getInfo().setVersion(NemesisVersion.getVersion());
      // Token is the key clients refer to in security requirements; responses(...) sets the whole
      // shared responses map, replacing any component responses already present.
      openApi.getComponents()
        .addSecuritySchemes("Token", securityScheme)
        .responses(apiResponses);
    };
  }

  /**
   * Contact details shown in the document's info block; define a bean named defaultContactInfo to
   * replace them.
   */
  @Bean(name = "defaultContactInfo")
  @ConditionalOnMissingBean(name = "defaultContactInfo")
  public Contact defaultContactInfo() {
    Contact contact = new Contact();
    contact.setEmail("info@platform.example");
    contact.setName("Jane Doe");
    contact.setUrl("http://platform.example/");
    return contact;
  }

  @Bean(name = "defaultApiResponses")
  @ConditionalOnMissingBean(name = "defaultApiResponses")
  public ApiResponses defaultApiResponses() {
    // Keys are HttpStatus enum names rather than numeric codes, for example NOT_FOUND instead of
    // 404. OK and CREATED carry only a description, while each error status declares an
    // application/json body typed by the ErrorResponse schema reference.
    return new ApiResponses()
      .addApiResponse(HttpStatus.OK.name(), new ApiResponse()
        .description("Standard response for successful HTTP requests. The actual response will depend on the request method used. In a GET request, the response will contain an entity corresponding to the requested resource. In a POST request, the response will contain an entity describing or containing the result of the action")
      )
      .addApiResponse(HttpStatus.CREATED.name(), new ApiResponse()
        .description("The request has been fulfilled, resulting in the creation of a new resource")
      )
      .addApiResponse(HttpStatus.UNAUTHORIZED.name(), new ApiResponse()
        .description("Authentication is required and has failed or has not yet been provided. The request must include an authentication token field.")
        .content(new Content()
          .addMediaType("application/json", new MediaType()
            .schema(new Schema().$ref(ERROR_RESPONSE))
          )
        )

      )
      .addApiResponse(HttpStatus.FORBIDDEN.name(), new ApiResponse()
        .description("Forbidden - The request contained valid data and was understood by the server, but the server is refusing action. This may be due to the user not having the necessary permissions for a resource or needing an account of some sort, or attempting a prohibited action ")
        .content(new Content()
          .addMediaType("application/json", new MediaType()
            .schema(new Schema().$ref(ERROR_RESPONSE))
          )
        )

      )
      .addApiResponse(HttpStatus.NOT_FOUND.name(), new ApiResponse()
        .description("The requested resource could not be found but may be available in the future. Subsequent requests by the client are permissible.")
        .content(new Content()
          .addMediaType("application/json", new MediaType()
            .schema(new Schema().$ref(ERROR_RESPONSE))
          )
        )

      )
      .addApiResponse(HttpStatus.UNPROCESSABLE_ENTITY.name(), new ApiResponse()
        .description("The server understands the content type of the request entity and the syntax of the request entity is correct but was unable to process the contained instructions.")
        .content(new Content()
          .addMediaType("application/json", new MediaType()
            .schema(new Schema().$ref(ERROR_RESPONSE))
          )
        )
      )
      .addApiResponse(HttpStatus.CONFLICT.name(), new ApiResponse()
        .description("The request could not be completed due to a conflict with the current state of the target resource.")
        .content(new Content()
          .addMediaType("application/json", new MediaType()
            .schema(new Schema().$ref(ERROR_RESPONSE))
          )
        )
      )

      .addApiResponse(HttpStatus.INTERNAL_SERVER_ERROR.name(), new ApiResponse()
        .description("The server encountered an unexpected condition that prevented it from fulfilling the request.")
        .content(new Content()
          .addMediaType("application/json", new MediaType()
            .schema(new Schema().$ref(ERROR_RESPONSE))
          )
        )
      )
      .addApiResponse(HttpStatus.SERVICE_UNAVAILABLE.name(), new ApiResponse()
        .description("The server is currently unable to handle the request due to a temporary overload or scheduled maintenance, which will likely be alleviated after some delay.")
        .content(new Content()
          .addMediaType("application/json", new MediaType()
            .schema(new Schema().$ref(ERROR_RESPONSE))
          )
        )
      );
  }

  /**
   * Describes authentication as an API key sent in the X-Nemesis-Token request header; it is
   * registered under the key Token by defaultOpenApiCustomizer.
   */
  @Bean(name = "defaultSecuritySchemes")
  @ConditionalOnMissingBean(name = "defaultSecuritySchemes")
  public SecurityScheme defaultSecuritySchemes() {

    return new SecurityScheme()
      .description("Nemesis Authentication Token")
      .name("X-Nemesis-Token")
      .type(SecurityScheme.Type.APIKEY)
      .in(SecurityScheme.In.HEADER);
  }

}
