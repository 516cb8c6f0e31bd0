/*
 * Works out the delivery options of a checkout: the countries and addresses a cart can ship to,
 * the delivery modes offered for a checkout info, the territory price entry that applies to a
 * mode, and the regions of a country. The address filter builds on the country list. The mode list
 * is built from the checkout's current non-territory mode plus repository results, then sorted by
 * a comparator that calls the territory value lookup for each territory mode, so that lookup
 * decides both a mode's price and its rank. Dependencies are injected by bean name, and two
 * repository fields name the same bean.
 */
package io.nemesis.platform.module.commerce.core.service.delivery.impl;

import io.nemesis.platform.core.definition.i18n.CountryEntityDefinition;
import io.nemesis.platform.core.definition.i18n.RegionEntityDefinition;
import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.repository.jpa.i18n.CountryRepository;
import io.nemesis.platform.core.repository.jpa.i18n.RegionRepository;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.cms.CommerceSiteEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.TerritoryDeliveryModeValueEntityDefinition;
import io.nemesis.platform.module.commerce.core.repository.jpa.delivery.CountryTerritoryDeliveryModeRepository;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryService;
import io.nemesis.platform.module.commerce.core.service.i18n.CommerceI18NService;
import io.nemesis.platform.module.commerce.core.service.strategy.DeliveryAddressesLookupStrategy;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;
import javax.money.CurrencyUnit;
import javax.money.MonetaryAmount;

import org.apache.commons.collections4.CollectionUtils;
import org.springframework.data.domain.Sort;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

public class DeliveryServiceImpl implements DeliveryService {

   public static final String NAME = "defaultDeliveryServiceImpl";

   @Resource(name = "countryRepository")
   private CountryRepository countryRepository;
   @Resource(name = "regionRepository")
   private RegionRepository regionRepository;

   @Resource(name = "entityService")
   private EntityService entityService;

   @Resource(name = "i18NService")
   private CommerceI18NService i18NService;

   @Resource(name = "countryTerritoryDeliveryModeRepository")
   private CountryTerritoryDeliveryModeRepository deliveryModeRepository;

   /**
    * Same bean name as deliveryModeRepository; this field, read through its getter, is the one the
    * delivery mode lookup uses.
    */
   @Resource(name = "countryTerritoryDeliveryModeRepository")
   private CountryTerritoryDeliveryModeRepository countryTerritoryDeliveryModeRepository;

   @Resource(name = "deliveryAddressLookupStrategy")
   private DeliveryAddressesLookupStrategy deliveryAddressesLookupStrategy;


   /**
    * Returns { @link List } of { @link CountryEntityDefinition } supported for delivery for limitation of a cart
    *
    * @param cartEntity The cart to delivery
    * @return Returns { @link List } of { @link CountryEntityDefinition } which are available for delivery.
    */
   @Override
   public List<CountryEntityDefinition> getDeliveryCountriesForCart(final CartEntityDefinition cartEntity) {
      // The cart argument is not read, so every cart gets the same list, named in the current
      // locale first and then in the fallback of the default locale. The repository result is
      // copied into a new ArrayList.
      return new ArrayList<>(getCountryRepository().findAllOrderByNameWithLocales(
         new Locale[] { this.i18NService.getCurrentLocale(),
                        this.i18NService.getFallbackLocale(this.i18NService.getDefaultLocale())
         }));
   }


   /**
    * Returns { @link List } of { @link AddressEntityDefinition } which can be use as delivery address for the provided
    * cart
    *
    * @param cartEntity The cart to check delivery address for
    * @return Returns { @link List } of { @link AddressEntityDefinition } with deliveryAddress == true
    */
   @Override
   public List<AddressEntityDefinition> getSupportedDeliveryAddressesForCart(final CartEntityDefinition cartEntity,
                                                                             final boolean visibleAddressesOnly) {

      // The strategy may return null; both null and empty collapse to an empty list on the next
      // check.
      final List<AddressEntityDefinition> addresses = getDeliveryAddressesLookupStrategy()
         .getDeliveryAddressesForOrder(cartEntity, visibleAddressesOnly);

      if (addresses == null || addresses.isEmpty()) {
         return Collections.emptyList();
      }

      // Fetched once before the loop so every address is checked against the same country list.
      final List<CountryEntityDefinition> deliveryCountries = getDeliveryCountriesForCart(cartEntity);
      final List<AddressEntityDefinition> result = new ArrayList<>();

      for (final AddressEntityDefinition address : addresses) {
         // Addresses without a country are dropped silently rather than failing the whole lookup.
         if (address.getCountry() != null) {
            // check that the site's supported delivery countries contain the address' country
            final boolean validForSite = deliveryCountries != null && deliveryCountries.contains(address.getCountry());

            if (validForSite) {
               result.add(address);
            }
         }
      }

      return result;
   }


   /**
    * Retrieves Collection of supported Delivery Modes for the provided Checkout Information
    *
    * @param checkoutInfo The Checkout Information
    * @return Returns Collection of { @link DeliveryModeEntityDefinition } which are supported for the provided checkout
    * info.
    */
   @Override
   public Collection<DeliveryModeEntityDefinition> getSupportedDeliveryModesForCheckoutInfo(
      @NonNull final CheckoutInfoEntityDefinition checkoutInfo) {

      // Fails fast with IllegalArgumentException; getCart() below is not null-checked, so the
      // checkout must also carry a cart.
      Assert.notNull(checkoutInfo, "Parameter checkoutInfo cannot be null!");

      final AddressEntityDefinition deliveryAddress = checkoutInfo.getDeliveryAddress();
      final CurrencyUnit currency = checkoutInfo.getCart().getCurrency();

      // Any of these missing gives an empty result. The region is not checked here even when the
      // site uses region-based modes.
      if (currency == null || deliveryAddress == null || deliveryAddress.getCountry() == null) {
         return Collections.emptyList();
      }

      CountryTerritoryDeliveryModeRepository countryTerritoryDeliveryModeRepository = getCountryTerritoryDeliveryModeRepository();
      final List<DeliveryModeEntityDefinition> deliveryModes = new ArrayList<>();

      // Make sure we don't add territory based delivery modes to the returned modes.
      if (checkoutInfo.getDeliveryMode() != null &&
         !entityService.isEntityInstanceOf(checkoutInfo.getDeliveryMode(), TerritoryDeliveryModeEntityDefinition.class)) {

         // This mode is added before sorting, so its final position comes from the comparator and
         // not from this insertion.
         deliveryModes.add(checkoutInfo.getDeliveryMode());
      }

      //Country or Region Based DeliveryMode depends on the configuration
      if (((CommerceSiteEntityDefinition) checkoutInfo.getCart().getSite()).isEnableRegionBasedDeliveryMode()) {
         // The cart's isNet flag is passed in the order-value position of both repository queries.
         // This branch adds the returned iterable directly; the country branch adds it through its
         // iterator. Both are CollectionUtils.addAll overloads with the same effect.
         CollectionUtils.addAll(deliveryModes,
            countryTerritoryDeliveryModeRepository.findDeliveryModesBySiteAndRegionAndOrderValue(
               checkoutInfo.getCart().getSite(),
               deliveryAddress.getRegion(), checkoutInfo.getCart().isNet()));
      } else {
         CollectionUtils.addAll(deliveryModes,
            countryTerritoryDeliveryModeRepository.findDeliveryModesBySiteAndCountryAndOrderValue(
               checkoutInfo.getCart().getSite(),
               deliveryAddress.getCountry(), checkoutInfo.getCart().isNet()).iterator());
      }
      // Sorts in place. Each comparison may call getTerritoryDeliveryModeValueForCheckoutInfo for
      // both modes, so the cost grows with the number of comparisons times the number of values
      // per mode.
      sortDeliveryModes(deliveryModes, checkoutInfo);

      return deliveryModes;
   }


   /**
    * Retrieves { @link TerritoryDeliveryModeValueEntityDefinition } which is used for the provided delivery mode and
    * checkout information. If cart information does not fit the territory value condition o value will be returned
    *
    * @param deliveryMode The territory delivery mode to filter for
    * @param checkoutInfo The checkout information with country and regional and total order values condition, cart
    * @return Returns matching { @link TerritoryDeliveryModeValueEntityDefinition } or null if no value was found for
    * provided CheckoutInfo
    */
   @Override
   public TerritoryDeliveryModeValueEntityDefinition getTerritoryDeliveryModeValueForCheckoutInfo(
      final TerritoryDeliveryModeEntityDefinition deliveryMode, final CheckoutInfoEntityDefinition checkoutInfo) {

      Assert.notNull(deliveryMode, "Parameter deliveryMode cannot be null!");
      Assert.notNull(checkoutInfo, "Parameter checkoutInfo cannot be null!");

      TerritoryDeliveryModeValueEntityDefinition result = null;

      final AddressEntityDefinition deliveryAddress = checkoutInfo.getDeliveryAddress();
      final CurrencyUnit currency = checkoutInfo.getCart().getCurrency();
      final MonetaryAmount subTotal = checkoutInfo.getCart().getSubTotal();
      // Stays false when the cart has no site, which leaves only the country match below.
      Boolean enableRegionBasedDeliveryMode = false;

      if (checkoutInfo.getCart().getSite() != null) {
         enableRegionBasedDeliveryMode =
            ((CommerceSiteEntityDefinition) checkoutInfo.getCart().getSite()).isEnableRegionBasedDeliveryMode();
      }

      // Without an address or currency the loop is skipped and null is returned.
      if (deliveryAddress != null && currency != null) {
         MonetaryAmount deliveryModeValueMinimumOrderAmount;
         MonetaryAmount deliveryModeValueMaximumOrderAmount;

         // Values are checked in the order getValues() yields them, and the first match returns,
         // so that order decides which entry wins when several fit.
         for (final Iterator iterator = deliveryMode.getValues().iterator(); iterator.hasNext(); ) {

            final TerritoryDeliveryModeValueEntityDefinition deliveryModeValue =
               (TerritoryDeliveryModeValueEntityDefinition) iterator.next();

            // Each bound is converted into the cart's currency before comparing with the subtotal.
            // A missing bound stays null and means unbounded on that side.
            deliveryModeValueMinimumOrderAmount =
               deliveryModeValue.getMinimumOrderValue() != null ? i18NService.convert(
                  deliveryModeValue.getMinimumOrderValue(), checkoutInfo.getCart().getCurrency()) : null;
            deliveryModeValueMaximumOrderAmount =
               deliveryModeValue.getMaximumOrderValue() != null ? i18NService.convert(
                  deliveryModeValue.getMaximumOrderValue(), checkoutInfo.getCart().getCurrency()) : null;

            // Inclusive minimum: with a minimum of 50, a subtotal of exactly 50 qualifies.
            boolean isMinOrderValueReached = deliveryModeValueMinimumOrderAmount == null
               || subTotal.isGreaterThanOrEqualTo(deliveryModeValueMinimumOrderAmount);

            // True only when the subtotal is strictly above the maximum. With a maximum of 100, a
            // subtotal of 100 still qualifies, but 100.01 does not.
            boolean isMaxOrderValueReached =
               (deliveryModeValueMaximumOrderAmount != null) ? subTotal.isGreaterThan(
                  deliveryModeValueMaximumOrderAmount) : false;

            // The region test applies only in region mode. If the address's region is not among
            // the territory's included regions, the same value is still tried by country in the
            // else branch.
            if (enableRegionBasedDeliveryMode && deliveryModeValue.getTerritory().getIncludedRegions().contains(
               deliveryAddress.getRegion()) && isMinOrderValueReached && !isMaxOrderValueReached) {

               result = deliveryModeValue;
               return result;

            } else if (deliveryModeValue.getTerritory().getCountries().contains(
               deliveryAddress.getCountry()) && isMinOrderValueReached && (deliveryModeValueMaximumOrderAmount == null
               || subTotal.isLessThanOrEqualTo(deliveryModeValueMaximumOrderAmount))) {
               result = deliveryModeValue;
               return result;
            }
         }
      }

      // Still null here when no value matched the address and the subtotal range.
      return result;
   }


   /**
    * Returns the regions of the country with the given code, sorted by code.
    *
    * @param countryIsoCode iso code of the country
    * @return a collection of regions, empty if the country is not found
    */
   @Override
   public Collection<RegionEntityDefinition> getDeliveryRegionsInCountry(final String countryIsoCode) {
      // The repository result is cast to CountryEntityDefinition.
      CountryEntityDefinition countryDefinition = (CountryEntityDefinition) getCountryRepository().findByCode(
         countryIsoCode);
      if (countryDefinition != null) {
         // Reads the regionRepository field directly rather than through getRegionRepository, and
         // sorts ascending by the region's code property.
         return regionRepository.findByCountry(countryDefinition, Sort.by(Sort.Direction.ASC, "code"));
      } else
         return Collections.emptyList();

   }


   /**
    * Orders modes for display. Modes without a price come first: non-territory modes, and
    * territory modes with no matching value or amount. Among these, ties break by code. Priced
    * modes follow, ascending by amount, with ties again broken by code. Example: territory mode
    * "x" costing 5, territory mode "y" costing 3, and non-territory mode "std" sort as std, y, x.
    */
   protected void sortDeliveryModes(final List<DeliveryModeEntityDefinition> deliveryEntities,
                                    final CheckoutInfoEntityDefinition checkoutInfo) {

      Collections.sort(deliveryEntities,
         (deliveryMode1, deliveryMode2) -> {
            BigDecimal value1 = null;
            BigDecimal value2 = null;

            if (getEntityService().isEntityInstanceOf(deliveryMode1, TerritoryDeliveryModeEntityDefinition.class)) {

               final TerritoryDeliveryModeValueEntityDefinition deliveryMode1Value =
                  getTerritoryDeliveryModeValueForCheckoutInfo(
                     (TerritoryDeliveryModeEntityDefinition) getEntityService().initializeAndUnproxy(deliveryMode1), checkoutInfo);

               if (deliveryMode1Value != null && deliveryMode1Value.getAmount() != null) {
                  // Only the numeric part of the amount is compared; the amount's currency is not
                  // consulted.
                  value1 = BigDecimal.class.cast(deliveryMode1Value.getAmount().getNumber().numberValue(
                     BigDecimal.class));
               }
            }

            if (getEntityService().isEntityInstanceOf(deliveryMode2, TerritoryDeliveryModeEntityDefinition.class)) {
               final TerritoryDeliveryModeValueEntityDefinition deliveryMode2Value =
                  getTerritoryDeliveryModeValueForCheckoutInfo(
                     (TerritoryDeliveryModeEntityDefinition) getEntityService().initializeAndUnproxy(deliveryMode2), checkoutInfo);

               if (deliveryMode2Value != null && deliveryMode2Value.getAmount() != null) {
                  value2 = BigDecimal.class.cast(deliveryMode2Value.getAmount().getNumber().numberValue(
                     BigDecimal.class));
               }
            }

            if (value1 == null && value2 == null) {
               // Neither mode has a price, so the order falls back to the codes and stays
               // deterministic.
               return deliveryMode1.getCode().compareTo(deliveryMode2.getCode());
            } else if (value1 == null) {
               // An unpriced mode sorts before a priced one.
               return -1;
            } else if (value2 == null) {
               return 1;
            }

            final int result = value1.compareTo(value2);
            // Equal prices fall back to code order, so sorting a list whose modes have the same
            // prices and codes always gives the same sequence.
            return result == 0 ? deliveryMode1.getCode().compareTo(deliveryMode2.getCode()) : result;
         });
   }


   /**
    * The service methods read the country repository, the mode repository, the address strategy
    * and, in the comparator, the entity service through these getters. A subclass overriding one
    * changes the instance those methods use.
    */
   public CountryRepository getCountryRepository() {
      return countryRepository;
   }

   public RegionRepository getRegionRepository() {
      return regionRepository;
   }

   public EntityService getEntityService() {
      return entityService;
   }

   /**
    * Returns the field injected from the same bean name as
    * getCountryTerritoryDeliveryModeRepository; no method shown here calls this getter.
    */
   public CountryTerritoryDeliveryModeRepository getDeliveryModeRepository() {
      return deliveryModeRepository;
   }

   public CountryTerritoryDeliveryModeRepository getCountryTerritoryDeliveryModeRepository() {
      return countryTerritoryDeliveryModeRepository;
   }

   public DeliveryAddressesLookupStrategy getDeliveryAddressesLookupStrategy() {
      return deliveryAddressesLookupStrategy;
   }

}
