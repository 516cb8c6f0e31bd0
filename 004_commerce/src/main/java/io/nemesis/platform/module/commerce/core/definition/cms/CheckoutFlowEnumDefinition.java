/*
 * Lists the checkout flows a site can pick, SINGLE or MULTISTEP; when JSON is read into the
 * interface type, Jackson builds a Values constant.
 */
package io.nemesis.platform.module.commerce.core.definition.cms;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = CheckoutFlowEnumDefinition.Values.class)
@MixIn
public interface CheckoutFlowEnumDefinition
        extends AbstractEntityEnum
{
    @MixIn(CheckoutFlowEnumDefinition.class)
    enum Values implements CheckoutFlowEnumDefinition
    {
        SINGLE,
        MULTISTEP;
    }
}
