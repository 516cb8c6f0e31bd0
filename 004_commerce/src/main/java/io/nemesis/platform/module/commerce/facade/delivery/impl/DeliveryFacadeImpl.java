/*
 * Serves delivery data over REST under /delivery, turning entities from the delivery mode
 * repository and the delivery service into DTOs. A delivery mode is found by code and handed whole
 * to the formatting conversion service. Countries and regions are instead copied by hand into new
 * DTOs, each getting its code and a name in the current locale from the I18N service. All three
 * lookups run in read-only transactions. The country and region methods reach their collaborators
 * through the getters rather than the fields, so whatever the setters install is what they use.
 */
package io.nemesis.platform.module.commerce.facade.delivery.impl;

import io.nemesis.platform.core.definition.i18n.CountryEntityDefinition;
import io.nemesis.platform.core.definition.i18n.RegionEntityDefinition;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.facade.aspect.Active;
import io.nemesis.platform.facade.user.dto.CountryDto;
import io.nemesis.platform.facade.user.dto.RegionDto;
import io.nemesis.platform.module.commerce.core.repository.jpa.order.DeliveryModeRepository;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryService;
import io.nemesis.platform.module.commerce.facade.delivery.DeliveryFacade;
import io.nemesis.platform.module.commerce.facade.order.dto.DeliveryModeDtoDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * Standard implementation of {@link DeliveryFacade}.
 *
 */
@FacadeRestResource("/delivery")
public class DeliveryFacadeImpl implements DeliveryFacade {

    @Resource(name = "deliveryModeRepository")
    private DeliveryModeRepository deliveryModeRepository;

    @Resource(name = "i18NService")
    private I18NService i18nService;

    @Resource(name = "deliveryService")
    private DeliveryService deliveryService;

    @Resource(name = "platformFormattingConversionService")
    private PlatformFormattingConversionService conversionService;

	@Override
	@Active
    @Transactional(readOnly = true)
    @GetMapping("/mode/{code}")
    public DeliveryModeDtoDefinition getDeliveryMode(@PathVariable("code") String deliveryModeCode)
    {
    	// Lookup and conversion happen in one step: the result of findByCode goes straight to the
    	// converter, so what an unknown code yields is decided by the conversion service.
    	return conversionService.convert(deliveryModeRepository.findByCode(deliveryModeCode), DeliveryModeDtoDefinition.class);
    }
    
    @Override
    @Transactional(readOnly = true)
    @GetMapping("/deliveryCountries")
    public List<CountryDto> getDeliveryCountries() {
        List<CountryDto> result = new ArrayList<>();
        // No cart is passed, so the country list comes from the delivery service without any
        // cart-specific input.
        List<CountryEntityDefinition> deliveryCountries = getDeliveryService().getDeliveryCountriesForCart(null);
        
        for (CountryEntityDefinition country : deliveryCountries) {
        	CountryDto countryDto = new CountryDto();
        	countryDto.setCode(country.getCode());
        	// The current locale is fetched again for each country and the name is resolved in it,
        	// while the code is copied unchanged.
        	countryDto.setName(country.getName(getI18nService().getCurrentLocale()));
        	result.add(countryDto);
        }
        
        return result;
    }

    @Override
    @Transactional(readOnly = true)
    @GetMapping("/deliveryCountry/regions")
    public List<RegionDto> getDeliveryRegionsInCountry(@RequestParam("countryCode") final String countryCode) {
        List<RegionDto> result = new ArrayList<>();
        // Regions arrive as a Collection, so their order in the result is the iteration order of
        // the collection the service returns.
        Collection<RegionEntityDefinition> deliveryRegionsInCountry = getDeliveryService().getDeliveryRegionsInCountry(countryCode);
        for (RegionEntityDefinition region : deliveryRegionsInCountry) {
        	RegionDto regionDto = new RegionDto();
        	regionDto.setCode(region.getCode());
        	regionDto.setName(region.getName(getI18nService().getCurrentLocale()));
        	result.add(regionDto);
        }

        return result;
    }

	/**
	 * Both list methods get the locale through this getter, so a service installed by the setter
	 * decides how names are localized.
	 */
	public I18NService getI18nService() {
		return i18nService;
	}

	public void setI18nService(I18NService i18nService) {
		this.i18nService = i18nService;
	}

	/**
	 * Both list methods fetch the delivery service through this getter, not the field.
	 */
	public DeliveryService getDeliveryService() {
		return deliveryService;
	}

	public void setDeliveryService(DeliveryService deliveryService) {
		this.deliveryService = deliveryService;
	}

}
