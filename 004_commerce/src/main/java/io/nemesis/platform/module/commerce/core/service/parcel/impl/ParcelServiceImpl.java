/*
 * Estimates how many parcels a cart needs, its total weight, and a short label text built from
 * product names. getParcelsCount turns the entries into (entry, quantity, line weight) triples,
 * using resolver weights or a default of 3 per unit, and then picks one of three ways to count.
 * These are a weight split for a lone single unit, a volume-only count for light carts, or a mixed
 * count for heavy carts. Volumes come from resolver dimensions, with defaults of 40, 40 and 60.
 * The weight limit of 30 and volume limit of 96000 come from protected getters that subclasses can
 * override.
 */
package io.nemesis.platform.module.commerce.core.service.parcel.impl;

import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.commerce.core.resolver.CartEntryDimensionsResolver;
import io.nemesis.platform.module.commerce.core.service.parcel.ParcelService;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.tuple.Triple;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default implementation of the {@link ParcelService} interface
 */
public class ParcelServiceImpl implements ParcelService {

	public static final String NAME = "defaultParcelService";

	protected final Logger LOG = LoggerFactory.getLogger(getClass());

	/**
	 * The resolver's per-unit weight and dimensions are used here; a null result means the value
	 * is missing and a default getter is used instead.
	 */
	@Resource(name = "cartEntryDimensionsResolver")
	private CartEntryDimensionsResolver cartEntryDimensionsResolver;

	@Resource(name = "i18NService")
	private I18NService i18NService;

	@Override
	public int getParcelsCount(CartEntityDefinition cart) {
		int packCount = 0;

		// Divide Cart Entries by Quantity
		final List<Triple<CartEntryEntityDefinition, Integer, BigDecimal>> cartEntriesByQuantityByWeight = getCartEntriesMappedByQuantityAndTotalWeight(
				cart);

		// An empty cart needs no parcels.
		if (cartEntriesByQuantityByWeight.isEmpty()) {
			return packCount;
		} else if (cartEntriesByQuantityByWeight.size() == 1 && cartEntriesByQuantityByWeight.get(0).getMiddle() == 1) {
			// A single entry holding one unit is split by weight alone, and its volume is ignored.
			Triple<CartEntryEntityDefinition, Integer, BigDecimal> cartEntries = cartEntriesByQuantityByWeight.get(0);
			packCount += getPackCountForOneCartEntryOfSingleQuantityInCart(cartEntries);

		} else {
			// Sums the line weights, which already include the default weight for entries with no
			// resolved weight.
			final BigDecimal grossWeightOfCartEntries = cartEntriesByQuantityByWeight.stream()
					.map(Triple::getRight)
					.reduce(BigDecimal.valueOf(0), BigDecimal::add);

			// Strictly below 30, only volume counts. For example, a total of 29 with a volume of
			// 100000 gives 100000/96000, which is 1 remainder 4000, so 2 parcels.
			if (grossWeightOfCartEntries.compareTo(getDefaultPackMaxWeightLimit()) < 0) {
				packCount += getParcelCountBasedOnVolume(cartEntriesByQuantityByWeight);
			} else {
				// A total of 30 or more takes the heavy-cart path, even when no single unit is
				// heavy.
				packCount += getParcelCountWhenTotalWeightIsMoreThanLimit(cartEntriesByQuantityByWeight);
			}
		}

		return packCount;
	}

	@Override
	public double getWeight(CartEntityDefinition cart) {
		// Returns 0 for an empty cart; the BigDecimal sum loses precision when it is converted to
		// double.
		final Map<CartEntryEntityDefinition, BigDecimal> grossWeightByEntry = getGrossWeightByEntry(cart);
		return grossWeightByEntry.values()
				.stream()
				.reduce(BigDecimal.valueOf(0), BigDecimal::add)
				.doubleValue();
	}

	@Override
	public String getLabelDescription(CartEntityDefinition cart) {

		final StringBuilder sb = new StringBuilder();
		final List<CartEntryEntityDefinition> entries = cart.getEntries();

		for (CartEntryEntityDefinition entry : entries) {
			// Each entry's entity is cast to ProductEntityDefinition, so any other entity type
			// throws ClassCastException.
			sb.append(((ProductEntityDefinition) entry.getEntity()).getName(i18NService.getCurrentLocale()));
			sb.append(";");
		}
		String result = sb.toString();

		// A text longer than the limit is cut to limit minus one characters: with 100, a
		// 120-character text keeps 99, while a text of exactly 100 is kept whole.
		if (result.length() > getDefaultDescriptionLimit()) {
			result = result.substring(0, getDefaultDescriptionLimit() - 1);
		}

		return result;
	}

	protected int getParcelCountWhenTotalWeightIsMoreThanLimit(
			List<Triple<CartEntryEntityDefinition, Integer, BigDecimal>> cartEntriesByQuantityByWeight) {
		int packCount = 0;

		// Entries are split by resolved per-unit weight, not by line weight, so ten units of 5 are
		// still in the light group.
		final Map<Boolean, List<Triple<CartEntryEntityDefinition, Integer, BigDecimal>>> partitionedCartEntries = cartEntriesByQuantityByWeight.stream()
				.collect(Collectors.partitioningBy(this::isCartEntryWeightMoreThanLimit));

		if (!partitionedCartEntries.get(true).isEmpty()) {
			for (Triple<CartEntryEntityDefinition, Integer, BigDecimal> cartEntry : partitionedCartEntries.get(true)) {
				// Per-unit weight is total divided by quantity, rounded up, e.g. 70 over 2 gives
				// 35, which needs 2 parcels of 30 for each unit.
				packCount += cartEntry.getMiddle() * getParcelCountForProvidedValueAndItsLimit(cartEntry.getRight().divide(
						BigDecimal.valueOf(cartEntry.getMiddle()),
						RoundingMode.CEILING), getDefaultPackMaxWeightLimit());
			}
			// The light entries are counted apart from the heavy ones and added on, so heavy and
			// light items never share a parcel.
			if (!partitionedCartEntries.get(false).isEmpty()) {
				packCount += getParcelCountWhenCartEntriesHaveWeightLessThanLimitAndVolumeIsAccounted(
						partitionedCartEntries.get(false));
			}
		} else {
			// With no unit over the limit, the whole cart is counted by the larger of its weight
			// and volume counts.
			packCount += getParcelCountWhenCartEntriesHaveWeightLessThanLimitAndVolumeIsAccounted(
					cartEntriesByQuantityByWeight);
		}

		return packCount;
	}

	protected int getParcelCountWhenCartEntriesHaveWeightLessThanLimitAndVolumeIsAccounted(
			final List<Triple<CartEntryEntityDefinition, Integer, BigDecimal>> cartEntriesByQuantityByWeight) {
		int packCount = 0;

		int parcelCountForWeight = getParcelCountWhenCartEntriesHaveIndividualWeightLessThanLimit(
				cartEntriesByQuantityByWeight);
		int parcelCountForVolume = getParcelCountBasedOnVolume(cartEntriesByQuantityByWeight);

		// Takes the larger count. For example, a weight of 45 needs 2 parcels and a volume of
		// 200000 needs 3, so the result is 3.
		if (parcelCountForVolume > parcelCountForWeight) {
			packCount += parcelCountForVolume;
		} else {
			packCount += parcelCountForWeight;
		}

		return packCount;
	}

	protected int getPackCountForOneCartEntryOfSingleQuantityInCart(
			Triple<CartEntryEntityDefinition, Integer, BigDecimal> cartEntry) {
		// Only a weight strictly over 30 is split, so 65 gives 3 parcels; 30, 0 or anything
		// between gives 1.
		if (cartEntry.getRight().compareTo(getDefaultPackMaxWeightLimit()) > 0) {
			return getParcelCountForProvidedValueAndItsLimit(cartEntry.getRight(), getDefaultPackMaxWeightLimit());
		}

		return 1;
	}

	protected Map<CartEntryEntityDefinition, BigDecimal> getGrossWeightByEntry(final CartEntityDefinition cartModel) {
		// Entries that are equal under equals share a key, so the later one replaces the earlier
		// one.
		Map<CartEntryEntityDefinition, BigDecimal> result = new HashMap<>();

		final List<CartEntryEntityDefinition> entries = cartModel.getEntries();

		for (CartEntryEntityDefinition entry : entries) {
			final BigDecimal weight = cartEntryDimensionsResolver.resolveWeight(entry);

			if (weight != null) {
				result.put(entry, weight.multiply(BigDecimal.valueOf(entry.getQuantity().longValue())));
			} else {
				LOG.warn(getWarnMessageForMissingValue("weight", entry.getEntity().getCode()));
				// A missing weight falls back to 3 per unit, so a quantity of 4 counts as 12.
				result.put(entry, BigDecimal.valueOf(entry.getQuantity().longValue()).multiply(getDefaultWeight()));
			}

		}

		return result;
	}

	protected String getWarnMessageForMissingValue(final String attributeMissing, final String cartEntryCode) {
		return "Cart entry with code: \"" + cartEntryCode + "\" has invalid " + attributeMissing
				+ " attribute. Fallback to default value";
	}

	protected BigDecimal getVolumeForCartEntryMapping(
			final Triple<CartEntryEntityDefinition, Integer, BigDecimal> cartEntryMapping) {
		final CartEntryEntityDefinition cartEntry = cartEntryMapping.getLeft();
		BigDecimal width = cartEntryDimensionsResolver.resolveWidth(cartEntry);
		if (width == null) {
			LOG.warn(getWarnMessageForMissingValue("width", cartEntry.getCode()));
			width = getDefaultWidth();
		}

		BigDecimal height = cartEntryDimensionsResolver.resolveHeight(cartEntry);
		if (height == null) {
			LOG.warn(getWarnMessageForMissingValue("height", cartEntry.getCode()));
			height = getDefaultHeight();
		}

		BigDecimal length = cartEntryDimensionsResolver.resolveLength(cartEntry);
		if (length == null) {
			LOG.warn(getWarnMessageForMissingValue("length", cartEntry.getCode()));
			length = getDefaultLength();
		}

		// With all three defaults, one unit is 96000, exactly the volume limit, which
		// getParcelCountBasedOnVolume counts as 1 parcel through division.
		BigDecimal volume = width
				.multiply(height)
				.multiply(length);

		// The per-unit volume is scaled by the quantity held in the triple.
		return volume.multiply(BigDecimal.valueOf(cartEntryMapping.getMiddle()));
	}

	protected int getParcelCountWhenCartEntriesHaveIndividualWeightLessThanLimit(
			final List<Triple<CartEntryEntityDefinition, Integer, BigDecimal>> cartEntries) {
		int count = 0;
		final BigDecimal totalWeightOfAllCartEntries = cartEntries.stream()
				.map(Triple::getRight)
				.reduce(BigDecimal.valueOf(0), BigDecimal::add);

		// A ceiling division of the summed weight: 61 gives 3 parcels of 30.
		count += getParcelCountForProvidedValueAndItsLimit(totalWeightOfAllCartEntries, getDefaultPackMaxWeightLimit());

		return count;
	}

	protected boolean isCartEntryWeightMoreThanLimit(
			final Triple<CartEntryEntityDefinition, Integer, BigDecimal> cartEntry) {
		// Weight is resolved again from the resolver rather than read from the triple, so an entry
		// with no weight is never treated as heavy.
		final BigDecimal grossWeight = cartEntryDimensionsResolver.resolveWeight(cartEntry.getLeft());

		if (grossWeight == null) {
			return false;
		} else {
			return grossWeight.compareTo(getDefaultPackMaxWeightLimit()) > 0;
		}
	}

	/**
	 * Divides and then adds one when any remainder exists: 65 by 30 gives 2 plus 1, so 3; 60 gives
	 * exactly 2; a value of 0 gives 0. A zero limit makes divideAndRemainder throw
	 * ArithmeticException.
	 */
	protected static int getParcelCountForProvidedValueAndItsLimit(final BigDecimal value, final BigDecimal limit) {
		int count = 0;

		final BigDecimal[] divideResultAndRemainder = value.divideAndRemainder(limit);
		count += divideResultAndRemainder[0].setScale(0, RoundingMode.CEILING).intValue();
		// Rounding the remainder up means a fractional remainder such as 0.5 still adds a parcel.
		if (divideResultAndRemainder[1].setScale(0, RoundingMode.CEILING).intValue() > 0) {
			count += 1;
		}

		return count;
	}

	protected List<Triple<CartEntryEntityDefinition, Integer, BigDecimal>> getCartEntriesMappedByQuantityAndTotalWeight(
			CartEntityDefinition cart) {
		List<Triple<CartEntryEntityDefinition, Integer, BigDecimal>> result = new ArrayList<>();
		for (final CartEntryEntityDefinition entry : cart.getEntries()) {
			final BigDecimal weight = cartEntryDimensionsResolver.resolveWeight(entry);

			if (weight != null) {
				// The middle value is the quantity as an int; the right value is the per-unit
				// weight times the quantity.
				result.add(Triple.of(entry, entry.getQuantity().intValue(), weight
						.multiply(BigDecimal.valueOf(entry.getQuantity().longValue()))));
			} else {
				LOG.warn("Entry with code: \"" + entry.getCode() + "\" has invalid weight.");
				result.add(Triple.of(entry, entry.getQuantity().intValue(), BigDecimal.valueOf(entry.getQuantity().longValue())
						.multiply(getDefaultWeight())));
			}
		}

		return result;
	}

	protected int getParcelCountBasedOnVolume(
			List<Triple<CartEntryEntityDefinition, Integer, BigDecimal>> cartEntries) {
		int parcelCount = 0;

		final BigDecimal volumeOfAllCartEntries = cartEntries.stream()
				.map(this::getVolumeForCartEntryMapping)
				.reduce(BigDecimal.valueOf(0), BigDecimal::add);

		// Strictly below the limit always gives one parcel, including a total volume of 0; at or
		// above it, ceiling division is used.
		if (volumeOfAllCartEntries.compareTo(getDefaultPackMaxVolumeLimit()) < 0) {
			parcelCount++;
		} else {
			parcelCount += getParcelCountForProvidedValueAndItsLimit(volumeOfAllCartEntries,
					getDefaultPackMaxVolumeLimit());
		}

		return parcelCount;
	}

	/**
	 * Per-unit weight used whenever the resolver returns no weight.
	 */
	protected BigDecimal getDefaultWeight() {
		return new BigDecimal("3");
	}

	protected BigDecimal getDefaultWidth() {
		return new BigDecimal("40");
	}

	protected BigDecimal getDefaultHeight() {
		return new BigDecimal("40");
	}

	protected BigDecimal getDefaultLength() {
		return new BigDecimal("60");
	}

	/**
	 * One limit serves as the whole-cart threshold in getParcelsCount, the per-unit heavy test and
	 * the divisor for every weight split.
	 */
	protected BigDecimal getDefaultPackMaxWeightLimit() {
		return new BigDecimal("30");
	}

	protected BigDecimal getDefaultPackMaxVolumeLimit() {
		// Equal to the product of the default width, height and length.
		return new BigDecimal("96000");
	}

	protected int getDefaultDescriptionLimit() {
		return 100;
	}
}
