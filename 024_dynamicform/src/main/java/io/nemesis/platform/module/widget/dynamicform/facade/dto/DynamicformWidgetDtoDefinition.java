/*
 * Declares the getter and setter pairs that a dynamic form widget DTO adds to WidgetDtoDefinition:
 * content, submit method and URL, a default code expression, and the list of input field DTOs the
 * form holds.
 */
package io.nemesis.platform.module.widget.dynamicform.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

import java.util.List;

/**
 * MIX-IN interface for {@link DynamicformWidgetDtoDefinition}
 * This interface can contain only getters and setters!!!
 *
 */
@MixIn
public interface DynamicformWidgetDtoDefinition extends WidgetDtoDefinition {


    /**
     * getContent is already declared by the parent, and is declared again here so that it sits
     * beside its setter.
     */
    @Override
    String getContent();

    void setContent(String content);

    String getSubmitMethod();

    void setSubmitMethod(String method);

    String getSubmitUrl();

    void setSubmitUrl(String url);

    String getDynamicEntityDefaultCodeExpression();

    void setDynamicEntityDefaultCodeExpression(String dynamicEntityDefaultCodeExpression);

    /**
     * The list holds the base input field type, so text, select, radio group, checkbox and the
     * other field DTOs that extend it can share one list.
     */
    List<InputFieldWidgetDtoDefinition> getInputFields();

    void setInputFields(List<InputFieldWidgetDtoDefinition> inputFields);

}
