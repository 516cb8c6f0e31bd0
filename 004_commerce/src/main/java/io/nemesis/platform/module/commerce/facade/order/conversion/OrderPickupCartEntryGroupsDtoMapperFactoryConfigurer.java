/*
 * Groups a cart's entries by pickup store. The Orika custom mapper passes each entry to
 * createUpdatePickupGroupData, which finds or creates one PickupCartEntryGroupDto per store name
 * in the current locale and appends the entry to it. A new group gets a converted store DTO and,
 * where a user location is known, a distance computed by LocationService. After grouping,
 * inherited helpers set each group's quantity and the cart's pickup item quantity.
 */
package io.nemesis.platform.module.commerce.facade.order.conversion;

import io.nemesis.platform.core.definition.location.StoreEntityDefinition;
import io.nemesis.platform.core.entity.exception.LocationServiceException;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.service.conversion.impl.PlatformMappingContext;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.core.service.location.LocationService;
import io.nemesis.platform.facade.store.dto.StoreDtoDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CartEntryGroupDto;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderPickupCartEntryGroupsDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PickupCartEntryGroupDto;

import java.util.ArrayList;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.convert.ConversionService;

public class OrderPickupCartEntryGroupsDtoMapperFactoryConfigurer
		extends CartEntryGroupsDtoMapperFactoryConfigurerSupport implements MapperFactoryConfigurer {
	public static final String NAME = "orderPickupCartEntryGroupsDataMapperFactoryConfigurer";
	protected final Logger LOG = LoggerFactory.getLogger(getClass());
	private final LocationService locationService;
	private final I18NService i18NService;

	public OrderPickupCartEntryGroupsDtoMapperFactoryConfigurer(final LocationService locationService,
			final I18NService i18NService) {
		this.locationService = locationService;
		this.i18NService = i18NService;
	}

	@Override
	public void configure(final MapperFactory mapperFactory) {
		// @formatter:off
		mapperFactory.classMap(CartEntityDefinition.class, OrderPickupCartEntryGroupsDtoDefinition.class)
				.customize(
						new CustomMapper<CartEntityDefinition, OrderPickupCartEntryGroupsDtoDefinition>() {
							@Override
							public void mapAtoB(
									final CartEntityDefinition from,
									final OrderPickupCartEntryGroupsDtoDefinition to,
									final MappingContext ctx) {
								// The list is created only if it is absent, so the lookups and
								// adds in createUpdatePickupGroupData never see null. A list that
								// is already present is kept and extended.
								if (to.getPickupOrderGroups() == null) {
									to.setPickupOrderGroups(new ArrayList<>());
								}
								if (from.getEntries() != null) {
									for (final CartEntryEntityDefinition entryModel : from.getEntries()) {
										// Only a PlatformMappingContext supplies the
										// ConversionService used to convert stores. With any other
										// context no entries are grouped, but the quantity steps
										// below still run.
										if (ctx instanceof PlatformMappingContext) {

											createUpdatePickupGroupData(entryModel, to,
													((PlatformMappingContext) ctx).getConversionService());
										}
									}
								}

								// Quantities are set only after every entry has been placed, so
								// each group sums its complete entry list.
								for (final CartEntryGroupDto cartEntryGroup : to.getPickupOrderGroups()) {
									cartEntryGroup.setQuantity(sumOrderGroupQuantity(cartEntryGroup));
								}
								to.setPickupItemsQuantity(sumPickupItemsQuantity(from));
							}
						})
				.byDefault()
				.register();
		// @formatter:on
	}

	/**
	 * Adds one cart entry to the group for its pickup store and creates that group the first time
	 * the store appears. Entries with no pickup store are ignored.
	 */
	protected void createUpdatePickupGroupData(
			final CartEntryEntityDefinition cartEntryEntity,
			final OrderPickupCartEntryGroupsDtoDefinition target, final ConversionService conversionService) {
		final StoreEntityDefinition storeEntity = cartEntryEntity.getPickupStore();
		if (storeEntity != null) {
			PickupCartEntryGroupDto pickupCartEntryGroupDto = null;
			for (final PickupCartEntryGroupDto listGroupData : target.getPickupOrderGroups()) {
				// Groups are matched by the store's name in the current locale. Two stores that
				// share a name therefore share one group.
				if (storeEntity.getName(getI18NService().getCurrentLocale())
						.equals(listGroupData.getPickupStore().getName())) {
					pickupCartEntryGroupDto = listGroupData;
					break;
				}
			}

			if (pickupCartEntryGroupDto == null) {
				pickupCartEntryGroupDto = new PickupCartEntryGroupDto();

				// The ConversionService turns the store entity into its DTO. When it returns null,
				// the distance step below is skipped.
				final StoreDtoDefinition storeDtoDefinition = conversionService.convert(storeEntity,
						StoreDtoDefinition.class);

				pickupCartEntryGroupDto.setPickupStore(storeDtoDefinition);

				pickupCartEntryGroupDto.setEntries(new ArrayList<>());

				if (storeDtoDefinition != null) {
					// Distance is computed only if the converted DTO has none and a user location
					// exists. If a LocationServiceException occurs, only its message is logged and
					// the distance stays null.
					if (storeDtoDefinition.getDistance() == null
							&& getLocationService().getUserLocation() != null) {
						try {
							storeDtoDefinition.setDistance(getLocationService()
									.calculateDistance(getLocationService().getUserLocation(), storeEntity));
						} catch (final LocationServiceException e) {
							LOG.error(e.getMessage());
						}
					}
					// The group copies the store DTO's distance, whether it was preset, newly
					// computed or still null.
					pickupCartEntryGroupDto.setDistance(storeDtoDefinition.getDistance());
				}

				target.getPickupOrderGroups().add(pickupCartEntryGroupDto);
			}

			// Both new and reused groups get the price update and the appended entry. The entry
			// DTO is looked up on the target by the cart entry's entry number.
			updateGroupTotalPriceWithTax(cartEntryEntity, pickupCartEntryGroupDto);
			pickupCartEntryGroupDto.getEntries()
					.add(getCartEntryData(target, cartEntryEntity.getEntryNumber()));
		}
	}

	public LocationService getLocationService() {
		return locationService;
	}

	public I18NService getI18NService() {
		return i18NService;
	}

}
