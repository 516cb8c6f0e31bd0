/*
 * Declares the delivery lookups offered to callers: regions of a country by country code, a
 * delivery mode by its code, and the list of delivery countries.
 */
package io.nemesis.platform.module.commerce.facade.delivery;

import io.nemesis.platform.facade.user.dto.CountryDto;
import io.nemesis.platform.facade.user.dto.RegionDto;
import io.nemesis.platform.module.commerce.facade.order.dto.DeliveryModeDtoDefinition;

import java.util.List;

public interface DeliveryFacade {

    static final String NAME = "deliveryFacade";

    public List<RegionDto> getDeliveryRegionsInCountry(String countryCode);

    public DeliveryModeDtoDefinition getDeliveryMode(String deliveryModeCode);
    
    public List<CountryDto> getDeliveryCountries();

}
