package io.nemesis.platform.module.commerce.core.service.delivery;

import io.nemesis.platform.core.definition.i18n.CountryEntityDefinition;
import io.nemesis.platform.core.definition.i18n.RegionEntityDefinition;
import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeValueEntityDefinition;

import java.util.Collection;
import java.util.List;

import org.springframework.lang.NonNull;

/**
 * Delivery lookups for checkout: countries, addresses, supported modes and territory-based prices.
 */
public interface DeliveryService {

   /**
    * Bean name under which this service is looked up.
    */
   String NAME = "deliveryService";

   /**
    * Returns { @link List } of { @link CountryEntityDefinition } supported for delivery for limitation of a cart
    *
    * @param cartEntity The cart to delivery
    * @return Returns { @link List } of { @link CountryEntityDefinition }
    */
   List<CountryEntityDefinition> getDeliveryCountriesForCart(CartEntityDefinition cartEntity);

   /**
    * Returns { @link List } of { @link AddressEntityDefinition } which can be use as delivery address for the provided
    * cart
    *
    * @param cartEntity             The cart to check delivery address for
    * @param visibleAddressesOnly   If set only visible/not deleted addresses will be returned.
    * @return Returns { @link List } of { @link AddressEntityDefinition } with deliveryAddress == true
    */
   List<AddressEntityDefinition> getSupportedDeliveryAddressesForCart(CartEntityDefinition cartEntity,
      boolean visibleAddressesOnly);

   /**
    * Retrieves Collection of supported Delivery Modes for the provided Checkout Information
    *
    * @param checkoutInfo The Checkout Info
    * @return Returns Collection of { @link DeliveryModeEntityDefinition } which are supported for the provided checkout
    * info.
    */
   Collection<DeliveryModeEntityDefinition> getSupportedDeliveryModesForCheckoutInfo(
      @NonNull CheckoutInfoEntityDefinition checkoutInfo);

   /**
    * Retrieves { @link TerritoryDeliveryModeValueEntityDefinition } which is used for the provided delivery mode and
    * checkout information. If cart information does not fit the territory value condition o value will be returned
    *
    * @param deliveryMode The territory delivery mode to filter for
    * @param checkoutInfo The checkout information with country and regional and total order values condition, cart
    * @return Returns matching { @link TerritoryDeliveryModeValueEntityDefinition } or null if no value was found for
    * provided CheckoutInfo
    */
   TerritoryDeliveryModeValueEntityDefinition getTerritoryDeliveryModeValueForCheckoutInfo(
      TerritoryDeliveryModeEntityDefinition deliveryMode, CheckoutInfoEntityDefinition checkoutInfo);

   /**
    * Returns the regions of the country with the given code.
    *
    * @param countryIsoCode iso code of the country
    * @return a collection of regions, empty if the country is not found
    */
   Collection<RegionEntityDefinition> getDeliveryRegionsInCountry(String countryIsoCode);

}
