/*
 * Describes one external delivery provider: lookups for offices, streets, cities and postal codes,
 * price quotes, delivery requests, and status checks by delivery number. The configuration injects
 * every bean of this type into the facade as a list, and getProviderName tells the instances
 * apart.
 */
package io.nemesis.platform.module.delivery.api.core.service;

import io.nemesis.platform.module.delivery.api.core.exception.ShippingException;
import io.nemesis.platform.module.delivery.api.facade.dto.DeliveryResponseDto;
import io.nemesis.platform.module.delivery.api.facade.dto.Label;
import io.nemesis.platform.module.delivery.api.facade.dto.ShippingResponseDto;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public interface ExternalDeliveryService {

    String getProviderName();

    Set<DeliveryResponseDto> getOfficeSuggestions(String townId, String cityName) throws ShippingException;

    Set<DeliveryResponseDto> getStreetSuggestions(String townId, String name) throws ShippingException;

    Set<DeliveryResponseDto> getCitySuggestions(String cityName) throws ShippingException;

    List<ShippingResponseDto> getPriceToCurrency(Label delivery, LocalDateTime dispatchDate, LocalDateTime deliveryDate) throws ShippingException;

    ShippingResponseDto requestDelivery(Label delivery) throws ShippingException;

    Set<String> postalCodeSuggestions(String cityName, String postalCode) throws ShippingException;

    /**
     * An empty Optional means no status was returned for the number, as distinct from a failure,
     * which throws ShippingException.
     */
    Optional<String> getDeliveryStatus(String deliveryNumber) throws ShippingException;

    boolean isPickedUpByCarrier(String deliveryNumber) throws ShippingException;

    /**
     * It declares no ShippingException, unlike the other methods, so an implementation cannot
     * throw that checked exception here and must report failure another way.
     */
    Optional<DeliveryResponseDto> getCityByPostCode(String clientPostcode);
}
