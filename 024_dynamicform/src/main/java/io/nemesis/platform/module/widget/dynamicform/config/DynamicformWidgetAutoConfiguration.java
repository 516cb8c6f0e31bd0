/*
 * Registers the Spring beans of the dynamic form widget: a validation facade, an MVC configurer
 * that adds a DynaBean argument resolver, an Orika mapper configurer that pairs each form field
 * entity definition with its DTO, and one renderer per field type. Every bean here carries
 * @ConditionalOnMissingBean keyed to a single name, so an application that defines a bean under
 * that name replaces the default. Select fields are the only mapping with custom logic. While
 * mapping, it fetches a SelectorResolver bean through ApplicationContextProvider, so the
 * application context must be available whenever a select field is mapped.
 */
package io.nemesis.platform.module.widget.dynamicform.config;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.context.ApplicationContextProvider;
import io.nemesis.platform.module.widget.dynamicform.core.definition.ButtonWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.CalendarInputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.CheckboxInputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.DynamicformWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.EmailInputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.HTMLSnippetInputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.HiddenInputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.NumberInputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.PasswordInputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.RadioButtonEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.RadioGroupInputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.RangeInputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.SelectInputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.TextAreaInputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.TextInputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.core.definition.TimeInputFieldWidgetEntityDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.ValidationFacade;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.ButtonWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.CalendarInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.CheckboxInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.DynamicformWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.EmailInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.HiddenInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.HtmlSnippetInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.NumberInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.PasswordInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.RadioButtonDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.RadioGroupInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.RangeInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.SelectInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.TextAreaInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.TextInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.dto.TimeInputFieldWidgetDtoDefinition;
import io.nemesis.platform.module.widget.dynamicform.facade.impl.ValidationFacadeImpl;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.ButtonWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.CalendarInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.CheckboxInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.EmailInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.HiddenInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.HtmlSnippetInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.NumberInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.PasswordInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.RadioGroupInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.RangeInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.SelectInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.TextAreaInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.TextInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.renderer.TimeInputFieldWidgetRenderer;
import io.nemesis.platform.module.widget.dynamicform.storefront.resolver.DynaBeanServletModelAttributeMethodProcessor;
import io.nemesis.platform.module.widget.selector.facade.provider.SelectorResolver;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MappingContext;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.NoSuchBeanDefinitionException;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.method.support.HandlerMethodArgumentResolver;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * Auto-configuration for dynamic form widget
 *
 */
@Configuration
public class DynamicformWidgetAutoConfiguration {

    /**
     * The bean is published under two names, but the condition checks only "validationFacade".
     * Defining your own "validationFacade" bean therefore suppresses this method completely, and
     * "defaultValidationFacade" then does not exist either.
     */
    @Bean(name = {"defaultValidationFacade", "validationFacade"})
    @ConditionalOnMissingBean(name = "validationFacade")
    public ValidationFacade defaultValidationFacade() {
        return new ValidationFacadeImpl();
    }

    /**
     * A handler's {@code DynaBean} argument gets every request parameter.
     */
    @Bean(name = "dynaBeanArgumentResolverConfigurer")
    @ConditionalOnMissingBean(name = "dynaBeanArgumentResolverConfigurer")
    public WebMvcConfigurer dynaBeanArgumentResolverConfigurer() {
        // Spring MVC calls addArgumentResolvers while it builds its handler adapter. Because of
        // that, the resolver takes effect only if this configurer bean is created before MVC setup
        // reads the configurers.
        return new WebMvcConfigurer() {
            @Override
            public void addArgumentResolvers(List<HandlerMethodArgumentResolver> resolvers) {
                // add appends to the end of the list, and resolvers are tried in list order. Any
                // resolver already in the list that claims a DynaBean parameter wins over this
                // one.
                resolvers.add(new DynaBeanServletModelAttributeMethodProcessor(false));
            }
        };
    }

    /**
     * byDefault maps properties with matching names in both directions. Every class map below
     * except the select one relies on it alone, so renaming a property on only the entity or only
     * the DTO silently stops that value from being copied.
     */
    @Bean(name = "defaultDynamicformWidgetMapperFactoryConfigurer")
    @ConditionalOnMissingBean(name = "defaultDynamicformWidgetMapperFactoryConfigurer")
    public MapperFactoryConfigurer defaultDynamicformWidgetMapperFactoryConfigurer() {
        // The lambda only registers class maps on the factory it is handed. No mapping happens
        // until that factory builds mappers and they are used on actual objects.
        return mapperFactory -> {
            mapperFactory.classMap(DynamicformWidgetEntityDefinition.class, DynamicformWidgetDtoDefinition.class)
                    .byDefault().register();
            mapperFactory.classMap(TextInputFieldWidgetEntityDefinition.class, TextInputFieldWidgetDtoDefinition.class)
                    .byDefault().register();
            // Only mapAtoB is overridden, so the custom step applies when an entity definition is
            // mapped to a DTO. Mapping a DTO back to an entity uses just the default same-name
            // property mapping from byDefault.
            mapperFactory.classMap(SelectInputFieldWidgetEntityDefinition.class, SelectInputFieldWidgetDtoDefinition.class)
                    .customize(new CustomMapper<SelectInputFieldWidgetEntityDefinition, SelectInputFieldWidgetDtoDefinition>() {
                        @Override
                        public void mapAtoB(SelectInputFieldWidgetEntityDefinition source, SelectInputFieldWidgetDtoDefinition target, MappingContext context) {
                            // When the entity string is null or empty, this step sets nothing. The
                            // DTO then keeps whatever currentValue and options the default mapping
                            // produced.
                            if (StringUtils.isNotEmpty(source.getEntity())) {
                                // A new resolver lookup runs for every select field mapped, and
                                // nothing is cached. If neither the entity-specific bean nor the
                                // fallback bean exists, the exception from getSelectorResolver
                                // escapes mapAtoB and the mapping of that field fails.
                                SelectorResolver<Object> selectorResolver = getSelectorResolver(source.getEntity());
                                // The same entity string that chose the resolver is also passed to
                                // resolveAll. The raw List type means the element type depends
                                // entirely on the chosen resolver.
                                List entities = selectorResolver.resolveAll(source.getEntity());
                                // An empty result leaves both currentValue and options as the
                                // default mapping left them. The get(0) call below is reached only
                                // when at least one entity exists.
                                if (!entities.isEmpty()) {
                                    // the first resolved entity provides the preselected value
                                    target.setCurrentValue(selectorResolver.resolveCurrentValue(entities.get(0)));
                                    // The options map is keyed by resolveCode and valued by
                                    // resolveName. If two entities share a code, Collectors.toMap
                                    // throws IllegalStateException and the mapping fails. A null
                                    // name makes it throw NullPointerException. The resulting
                                    // HashMap keeps no defined order, so options do not follow the
                                    // order of the resolveAll result. The raw Map cast lets this
                                    // map pass to setOptions without matching its generic type.
                                    target.setOptions((Map) entities.stream()
                                            .collect(Collectors.toMap(e -> selectorResolver.resolveCode(e), e -> selectorResolver.resolveName(e))));
                                }
                            }
                        }
                    }).byDefault().register();
            // The remaining field types need no lookups: each is paired with its DTO purely by
            // matching property names.
            mapperFactory.classMap(TextAreaInputFieldWidgetEntityDefinition.class, TextAreaInputFieldWidgetDtoDefinition.class)
                    .byDefault().register();
            mapperFactory.classMap(PasswordInputFieldWidgetEntityDefinition.class, PasswordInputFieldWidgetDtoDefinition.class)
                    .byDefault().register();
            mapperFactory.classMap(EmailInputFieldWidgetEntityDefinition.class, EmailInputFieldWidgetDtoDefinition.class)
                    .byDefault().register();
            mapperFactory.classMap(CalendarInputFieldWidgetEntityDefinition.class, CalendarInputFieldWidgetDtoDefinition.class)
                    .byDefault().register();
            mapperFactory.classMap(HiddenInputFieldWidgetEntityDefinition.class, HiddenInputFieldWidgetDtoDefinition.class)
                    .byDefault().register();
            // The entity class spells the prefix "HTML" and the DTO spells it "Html". The explicit
            // class pair makes the difference harmless, and nothing here depends on the names
            // lining up.
            mapperFactory.classMap(HTMLSnippetInputFieldWidgetEntityDefinition.class, HtmlSnippetInputFieldWidgetDtoDefinition.class)
                    .byDefault().register();
            // Radio buttons get a class map of their own, separate from the radio group map below.
            // Orika uses it wherever a RadioButtonEntityDefinition value has to be mapped to a
            // RadioButtonDtoDefinition.
            mapperFactory.classMap(RadioButtonEntityDefinition.class, RadioButtonDtoDefinition.class)
                    .byDefault().register();
            mapperFactory.classMap(RadioGroupInputFieldWidgetEntityDefinition.class, RadioGroupInputFieldWidgetDtoDefinition.class)
                    .byDefault().register();
            mapperFactory.classMap(CheckboxInputFieldWidgetEntityDefinition.class, CheckboxInputFieldWidgetDtoDefinition.class)
                    .byDefault().register();
            mapperFactory.classMap(RangeInputFieldWidgetEntityDefinition.class, RangeInputFieldWidgetDtoDefinition.class)
                    .byDefault().register();
            mapperFactory.classMap(NumberInputFieldWidgetEntityDefinition.class, NumberInputFieldWidgetDtoDefinition.class)
                    .byDefault().register();
            mapperFactory.classMap(TimeInputFieldWidgetEntityDefinition.class, TimeInputFieldWidgetDtoDefinition.class)
                    .byDefault().register();
            // The button map is registered last. The order of registration within this lambda does
            // not change which pairs are mapped.
            mapperFactory.classMap(ButtonWidgetEntityDefinition.class, ButtonWidgetDtoDefinition.class)
                    .byDefault().register();
        };
    }

    // falls back to the default resolver when no entity specific one is defined
    private SelectorResolver getSelectorResolver(final String entity) {
        // Only NoSuchBeanDefinitionException triggers the fallback. If a bean named
        // "<entity>SelectorResolver" exists but is not a SelectorResolver, Spring throws a
        // different BeansException, which is not caught and propagates. For example, entity
        // "country" looks up "countrySelectorResolver" first and, when that name is undefined,
        // "defaultSelectorResolver".
        try {
            return ApplicationContextProvider.getApplicationContext().getBean(entity + "SelectorResolver", SelectorResolver.class);
        } catch (NoSuchBeanDefinitionException nsbex) {
            return ApplicationContextProvider.getApplicationContext().getBean("defaultSelectorResolver", SelectorResolver.class);
        }
    }

    /**
     * Each renderer bean has a "default..." name and a type-specific name, and the condition
     * checks only the type-specific one. Defining a bean called "select_inputfield_widgetRenderer"
     * replaces this renderer, and the "default..." alias then no longer exists.
     */
    @Bean(name = {"defaultSelectInputFieldWidgetRenderer", "select_inputfield_widgetRenderer"})
    @ConditionalOnMissingBean(name = "select_inputfield_widgetRenderer")
    public SelectInputFieldWidgetRenderer defaultSelectInputFieldWidgetRenderer() {
        return new SelectInputFieldWidgetRenderer();
    }

    @Bean(name = {"defaultTextAreaInputFieldWidgetRenderer", "textarea_inputfield_widgetRenderer"})
    @ConditionalOnMissingBean(name = "textarea_inputfield_widgetRenderer")
    public TextAreaInputFieldWidgetRenderer defaultTextAreaInputFieldWidgetRenderer() {
        return new TextAreaInputFieldWidgetRenderer();
    }

    /**
     * The diamond on TextInputFieldWidgetRenderer infers its type argument from the raw declared
     * return type, so the bean is exposed without type parameters.
     */
    @Bean(name = {"defaultTextInputFieldWidgetRenderer", "text_inputfield_widgetRenderer"})
    @ConditionalOnMissingBean(name = "text_inputfield_widgetRenderer")
    public TextInputFieldWidgetRenderer defaultTextInputFieldWidgetRenderer() {
        return new TextInputFieldWidgetRenderer<>();
    }

    @Bean(name = {"defaultPasswordInputFieldWidgetRenderer", "password_inputfield_widgetRenderer"})
    @ConditionalOnMissingBean(name = "password_inputfield_widgetRenderer")
    public PasswordInputFieldWidgetRenderer defaultPasswordInputFieldWidgetRenderer() {
        return new PasswordInputFieldWidgetRenderer();
    }

    @Bean(name = {"defaultEmailInputFieldWidgetRenderer", "email_inputfield_widgetRenderer"})
    @ConditionalOnMissingBean(name = "email_inputfield_widgetRenderer")
    public EmailInputFieldWidgetRenderer defaultEmailInputFieldWidgetRenderer() {
        return new EmailInputFieldWidgetRenderer();
    }
    
    /**
     * Calendar and time inputs each get a renderer bean of their own, following the same naming
     * and override rule as the select renderer.
     */
    @Bean(name = {"defaultCalendarInputFieldWidgetRenderer", "calendar_inputfield_widgetRenderer"})
    @ConditionalOnMissingBean(name = "calendar_inputfield_widgetRenderer")
    public CalendarInputFieldWidgetRenderer defaultCalendarInputFieldWidgetRenderer() {
        return new CalendarInputFieldWidgetRenderer();
    }

    @Bean(name = {"defaultHiddenInputFieldWidgetRenderer", "hidden_inputfield_widgetRenderer"})
    @ConditionalOnMissingBean(name = "hidden_inputfield_widgetRenderer")
    public HiddenInputFieldWidgetRenderer defaultHiddenInputFieldWidgetRenderer() {
        return new HiddenInputFieldWidgetRenderer();
    }

    @Bean(name = {"defaultCheckboxInputFieldWidgetRenderer", "checkbox_inputfield_widgetRenderer"})
    @ConditionalOnMissingBean(name = "checkbox_inputfield_widgetRenderer")
    public CheckboxInputFieldWidgetRenderer defaultCheckboxInputFieldWidgetRenderer() {
        return new CheckboxInputFieldWidgetRenderer();
    }

    /**
     * The type-specific name uses the prefix "radio", not "radiogroup". An override for radio
     * groups must be named "radio_inputfield_widgetRenderer" to suppress this default.
     */
    @Bean(name = {"defaultRadioGroupInputFieldWidgetRenderer", "radio_inputfield_widgetRenderer"})
    @ConditionalOnMissingBean(name = "radio_inputfield_widgetRenderer")
    public RadioGroupInputFieldWidgetRenderer defaultRadioGroupInputFieldWidgetRenderer() {
        return new RadioGroupInputFieldWidgetRenderer();
    }

    /**
     * The override name for HTML snippets is "htmlsnippet_inputfield_widgetRenderer", all
     * lowercase, even though the class names mix cases.
     */
    @Bean(name = {"defaultHtmlSnippetInputFieldWidgetRenderer", "htmlsnippet_inputfield_widgetRenderer"})
    @ConditionalOnMissingBean(name = "htmlsnippet_inputfield_widgetRenderer")
    public HtmlSnippetInputFieldWidgetRenderer defaultHtmlSnippetInputFieldWidgetRenderer() {
        return new HtmlSnippetInputFieldWidgetRenderer();
    }

    @Bean(name = {"defaultTimeInputFieldWidgetRenderer", "time_inputfield_widgetRenderer"})
    @ConditionalOnMissingBean(name = "time_inputfield_widgetRenderer")
    public TimeInputFieldWidgetRenderer defaultTimeInputFieldWidgetRenderer() {
        return new TimeInputFieldWidgetRenderer();
    }

    @Bean(name = {"defaultRangeInputFieldWidgetRenderer", "range_inputfield_widgetRenderer"})
    @ConditionalOnMissingBean(name = "range_inputfield_widgetRenderer")
    public RangeInputFieldWidgetRenderer defaultRangeInputFieldWidgetRenderer() {
        return new RangeInputFieldWidgetRenderer();
    }

    @Bean(name = {"defaultNumberInputFieldWidgetRenderer", "number_inputfield_widgetRenderer"})
    @ConditionalOnMissingBean(name = "number_inputfield_widgetRenderer")
    public NumberInputFieldWidgetRenderer defaultNumberInputFieldWidgetRenderer() {
        // As with the text renderer, the diamond here yields a raw NumberInputFieldWidgetRenderer
        // bean.
        return new NumberInputFieldWidgetRenderer<>();
    }

    /**
     * The button renderer breaks the "_inputfield_widgetRenderer" naming pattern. Its override
     * name is "buttonRenderer", so replacing it means defining a bean under exactly that name.
     */
    @Bean(name = {"defaultButtonWidgetRenderer", "buttonRenderer"})
    @ConditionalOnMissingBean(name = "buttonRenderer")
    public ButtonWidgetRenderer defaultButtonWidgetRenderer() {
        return new ButtonWidgetRenderer<>();
    }
}
