package io.nemesis.platform.module.widget.dynamicform.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;

/**
 * MIX-IN interface for {@link NumberInputFieldWidgetDtoDefinition}
 * This interface can contain only getters and setters!!!
 *
 */
@MixIn
public interface NumberInputFieldWidgetDtoDefinition extends TextInputFieldWidgetDtoDefinition {


    /**
     * Lower bound, kept as text.
     */
    String getMin();

    void setMin(String min);

    /**
     * Upper bound, kept as text.
     */
    String getMax();

    void setMax(String max);

    /**
     * Step between allowed values, kept as text.
     */
    String getStep();

    void setStep(String step);

}
