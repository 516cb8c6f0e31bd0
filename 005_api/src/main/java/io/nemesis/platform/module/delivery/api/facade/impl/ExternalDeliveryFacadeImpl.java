/*
 * Exposes external delivery operations as REST endpoints under "/externalDelivery". Each request
 * is routed to the ExternalDeliveryService whose provider name matches the "provider" parameter.
 * The constructor indexes the injected services by provider name once, and every endpoint reads
 * that map. Unknown providers are handled unevenly: getDeliveryStatus returns an empty Optional,
 * while every other provider-addressed endpoint dereferences the null lookup and throws
 * NullPointerException. The street fallback endpoint takes no provider and walks all services in
 * map iteration order.
 */
package io.nemesis.platform.module.delivery.api.facade.impl;

import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.module.delivery.api.core.exception.ShippingException;
import io.nemesis.platform.module.delivery.api.core.service.ExternalDeliveryService;
import io.nemesis.platform.module.delivery.api.facade.ExternalDeliveryFacade;
import io.nemesis.platform.module.delivery.api.facade.dto.DeliveryResponseDto;
import io.nemesis.platform.module.delivery.api.facade.dto.Label;
import io.nemesis.platform.module.delivery.api.facade.dto.ShippingResponseDto;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

@FacadeRestResource("/externalDelivery")
public class ExternalDeliveryFacadeImpl implements ExternalDeliveryFacade {

    public static final String NAME = "defaultExternalDeliveryFacade";

    /**
     * Keyed by getProviderName(). It is built once and never modified afterwards.
     */
    private Map<String, ExternalDeliveryService> deliveryServices;

    public ExternalDeliveryFacadeImpl(List<ExternalDeliveryService> deliveryServices) {
        // Collectors.toMap throws IllegalStateException if two services report the same provider
        // name, so provider names must be unique. The result is a HashMap, so iteration order is
        // unspecified.
        this.deliveryServices = deliveryServices.stream()
                .collect(Collectors.toMap((sc -> sc.getProviderName()), sc -> sc));
    }


    /**
     * The city is bound from the request parameter "cityID", and both input and city may be absent
     * and arrive as null.
     */
    @GetMapping("/offices")
    @Override
    public Set<DeliveryResponseDto> getOfficeSuggestions(@RequestParam(value = "input", required = false) final String input, @RequestParam(value = "cityID", required = false) final String cityID, @RequestParam("provider") final String provider) throws ShippingException {
        return deliveryServices.get(provider).getOfficeSuggestions(input, cityID);
    }

    @GetMapping("/streets")
    @Override
    public Set<DeliveryResponseDto> getStreetSuggestions(@RequestParam(value = "input", required = false) final String input, @RequestParam(value = "cityID", required = false) final String cityID, final @RequestParam("provider") String provider) throws ShippingException {
        return deliveryServices.get(provider).getStreetSuggestions(input, cityID);
    }

    @GetMapping("/streets/all")
    @Override
    public Set<DeliveryResponseDto> getStreetSuggestionsWithFallback(@RequestParam(value = "input", required = false) final String input, @RequestParam(value = "cityID", required = false) final String cityID) throws ShippingException {
        // Providers are tried in HashMap order, so which provider wins when several have matches
        // is not fixed.
        for (Map.Entry<String, ExternalDeliveryService> entry : deliveryServices.entrySet()) {
            // Copies each result into a new HashSet. A null result from a service would make the
            // constructor throw NullPointerException.
            Set<DeliveryResponseDto> streetSuggestions = new HashSet<>(entry.getValue().getStreetSuggestions(input, cityID));
            // The first non-empty set is returned and later providers are not queried.
            if (CollectionUtils.isNotEmpty(streetSuggestions)) {
                return streetSuggestions;
            }
        }
        // Reached when the map is empty or no provider has any suggestion.
        return Collections.emptySet();
    }

    @GetMapping("/cities")
    @Override
    public Set<DeliveryResponseDto> getCitySuggestions(@RequestParam(value = "input", required = false) final String input, @RequestParam("provider") final String provider) throws ShippingException {
        return deliveryServices.get(provider).getCitySuggestions(input);
    }

    /**
     * Unlike the office and street endpoints, the city id here is read from the parameter "city".
     */
    @GetMapping("/postCodes")
    @Override
    public Set<String> postalCodeSuggestions(@RequestParam(value = "input", required = false) final String input, @RequestParam(value = "city", required = false) final String cityId, @RequestParam("provider") final String provider) throws ShippingException {
        return deliveryServices.get(provider).postalCodeSuggestions(input, cityId);
    }

    @PostMapping("/calculate")
    @Override
    public List<ShippingResponseDto> calculatePrices(final Label shippingLabel, final LocalDateTime requestCourierFrom,
                                                     final LocalDateTime requestCourierTo, @RequestParam("provider") final String provider) throws ShippingException {
        // Forwards the optional courier window unchanged to the chosen provider's
        // getPriceToCurrency.
        return deliveryServices.get(provider).getPriceToCurrency(shippingLabel, requestCourierFrom, requestCourierTo);
    }

    @PostMapping("/submit")
    @Override
    public ShippingResponseDto requestDelivery(final Label shippingLabel, @RequestParam("provider") final String provider) throws ShippingException {
        return deliveryServices.get(provider).requestDelivery(shippingLabel);
    }

    @GetMapping("/status")
    @Override
    public Optional<String> getDeliveryStatus(@RequestParam("deliveryNumber") final String deliveryNumber,
                                              @RequestParam("provider") final String provider) throws ShippingException {
        // The only endpoint that checks the lookup. An unknown provider gives an empty Optional
        // instead of an exception.
        ExternalDeliveryService deliveryClient = deliveryServices.get(provider);
        if (deliveryClient != null) {
            return deliveryClient.getDeliveryStatus(deliveryNumber);
        }
        return Optional.empty();
    }

    /**
     * Has no path of its own, so it answers GET requests on the base "/externalDelivery" path
     * itself.
     */
    @GetMapping
    @Override
    public boolean isPickedUpByCarrier(@RequestParam("deliveryNumber") final String deliveryNumber,
                                       @RequestParam("provider") final String provider) throws ShippingException {
        return deliveryServices.get(provider).isPickedUpByCarrier(deliveryNumber);
    }
}
