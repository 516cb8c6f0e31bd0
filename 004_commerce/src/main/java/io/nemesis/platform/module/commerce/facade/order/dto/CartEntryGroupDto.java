package io.nemesis.platform.module.commerce.facade.order.dto;

import java.io.Serializable;
import java.util.Collection;

import javax.money.MonetaryAmount;

public class CartEntryGroupDto implements Serializable {
	
	private static final Long serialVersionUID = 1L;

	/** A subset of the entries that comprise a cart
	 * @see CartEntryDtoDefinition */
	private Collection<CartEntryDtoDefinition> entries;

	/** Number of entries in this cart entry group. */
	private Long quantity;

	/** The cost of the cart entry group */
	private MonetaryAmount totalPriceWithTax;

	/** Returns a subset of the entries that comprise a cart
	* @return collection of cart entries
	*/
	public Collection<CartEntryDtoDefinition> getEntries() {
		return entries;
	}

	public void setEntries(Collection<CartEntryDtoDefinition> entries) {
		this.entries = entries;
	}

	/**
	 * Gets the number of entries in this cart entry group.
	 * @return Number of entries
	 */
	public Long getQuantity() {
		return quantity;
	}

	public void setQuantity(Long quantity) {
		this.quantity = quantity;
	}

	/** Total price of this group of entries.
	 * @return The cost of the cart entry group
	 */
	public MonetaryAmount getTotalPriceWithTax() {
		return totalPriceWithTax;
	}

	public void setTotalPriceWithTax(MonetaryAmount totalPriceWithTax) {
		this.totalPriceWithTax = totalPriceWithTax;
	}

}
