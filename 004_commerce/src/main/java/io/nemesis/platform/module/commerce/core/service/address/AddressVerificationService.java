/*
 * Contract for checking an address, returning a result typed by the implementation's decision and
 * field-error types. It also states whether customers may ignore the suggested addresses.
 */
package io.nemesis.platform.module.commerce.core.service.address;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;

public interface AddressVerificationService<DECISION, FIELD_ERROR> {
    String NAME = "addressVerificationService";
    AddressVerificationResult<DECISION, FIELD_ERROR> verifyAddress(final AddressEntityDefinition address);
    boolean isCustomerAllowedToIgnoreSuggestions();
}
