/*
 * Defines the provider-addressed operations for external delivery. These are suggestions for
 * offices, streets, cities and postal codes; price calculation and delivery submission from a
 * Label; and status and pickup queries by delivery number. Most methods take a provider name to
 * choose which delivery service answers. The street fallback method instead tries providers in
 * turn. All may raise ShippingException from the underlying service.
 */
package io.nemesis.platform.module.delivery.api.facade;

import io.nemesis.platform.module.delivery.api.core.exception.ShippingException;
import io.nemesis.platform.module.delivery.api.facade.dto.DeliveryResponseDto;
import io.nemesis.platform.module.delivery.api.facade.dto.Label;
import io.nemesis.platform.module.delivery.api.facade.dto.ShippingResponseDto;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Optional;
import java.util.Set;

public interface ExternalDeliveryFacade {

    /**
     * The bean name under which this facade is referenced.
     */
    String NAME = "externalDeliveryFacade";

    Set<DeliveryResponseDto> getOfficeSuggestions(final String input, final String cityId, String provider) throws ShippingException;

    Set<DeliveryResponseDto> getStreetSuggestions(final String input, final String cityId, final String provider) throws ShippingException;

    Set<DeliveryResponseDto> getCitySuggestions(final String input, final String provider) throws ShippingException;

    /**
     * Returns the street suggestions of the first delivery provider that has any.
     */
    Set<DeliveryResponseDto> getStreetSuggestionsWithFallback(final String input, final String cityId) throws ShippingException;

    /**
     * Returns price quotes for the label from the named provider. The courier window bounds may be
     * null, as the cost resolver passes them.
     */
    List<ShippingResponseDto> calculatePrices(final Label shippingLabel,
                                              final LocalDateTime requestCourierFrom,
                                              final LocalDateTime requestCourierTo,
                                              final String provider) throws ShippingException;

    /**
     * Submits the label to the named provider. The returned response carries the shipment number,
     * any PDF URL or an error message.
     */
    ShippingResponseDto requestDelivery(Label shippingLabel, final String provider) throws ShippingException;

    Set<String> postalCodeSuggestions(final String input, final String cityId, final String provider) throws ShippingException;

    /**
     * Empty when no status is known for the delivery number.
     */
    Optional<String> getDeliveryStatus(final String deliveryNumber, final String provider) throws ShippingException;

    boolean isPickedUpByCarrier(final String deliveryNumber, final String provider) throws ShippingException;
}
