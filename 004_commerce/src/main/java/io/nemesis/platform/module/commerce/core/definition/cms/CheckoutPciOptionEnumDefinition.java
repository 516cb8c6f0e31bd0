/*
 * Lists the checkout PCI options HOP, SOP and DEFAULT; when JSON is read into the interface type,
 * Jackson builds a Values constant instead.
 */
package io.nemesis.platform.module.commerce.core.definition.cms;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = CheckoutPciOptionEnumDefinition.Values.class)
@MixIn
public interface CheckoutPciOptionEnumDefinition
        extends AbstractEntityEnum {
    @MixIn(CheckoutPciOptionEnumDefinition.class)
    enum Values implements CheckoutPciOptionEnumDefinition {
        HOP,
        SOP,
        DEFAULT
    }
}
