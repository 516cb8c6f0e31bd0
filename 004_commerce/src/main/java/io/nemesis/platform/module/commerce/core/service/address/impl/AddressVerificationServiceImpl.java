/*
 * Default verifier that performs no checks. It returns a fresh result whose decision, errors and
 * suggestions are all null, and always lets customers ignore suggestions.
 */
package io.nemesis.platform.module.commerce.core.service.address.impl;

import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.address.AddressVerificationResult;
import io.nemesis.platform.module.commerce.core.service.address.AddressVerificationService;

public class AddressVerificationServiceImpl<DECISION, FIELD_ERROR> implements AddressVerificationService<DECISION, FIELD_ERROR> {
    @Override
    public AddressVerificationResult<DECISION, FIELD_ERROR> verifyAddress(AddressEntityDefinition address) {
        // The address argument is not read, so any address, including null, yields the same empty
        // result.
        return new AddressVerificationResult<>();
    }

    @Override
    public boolean isCustomerAllowedToIgnoreSuggestions() {
        return true;
    }
}
