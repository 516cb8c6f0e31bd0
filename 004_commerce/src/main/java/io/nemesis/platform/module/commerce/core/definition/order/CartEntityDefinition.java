/*
 * Persistent shopping cart that ties a user and a site to a currency, a net flag, ordered entries,
 * discounts, taxes and four stored money totals, plus the order placed from it. Through the
 * checkoutable contract it also reaches one checkout info record. Entries, discounts, taxes and
 * the order are each the inverse side of a "cart" link held on the other entity, so setting a
 * collection here does not by itself write any foreign key; the other side's cart has to be set.
 * The totals are plain columns that keep whatever was last written to them.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.cms.AbstractSiteableEntityDefinition;
import io.nemesis.platform.core.definition.user.AbstractUserableEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.price.DiscountEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.price.TaxEntityDefinition;

import java.util.List;

import javax.money.CurrencyUnit;
import javax.money.MonetaryAmount;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.OrderBy;

import org.hibernate.annotations.Type;

@IdDiscriminator(88)
@Entity(name = "cart")
public interface CartEntityDefinition extends AbstractEntityDefinition,
		AbstractCheckoutableEntityDefinition, AbstractUserableEntityDefinition<UserEntityDefinition>,AbstractSiteableEntityDefinition {

	public static final String NAME = "cart";

	/**
	 * Flag kept as a plain boolean column; nothing in this mapping reads it when the stored totals
	 * are set.
	 */
	@Column(name = "net")
	public boolean isNet();

	public void setNet(boolean net);
	
	@Column(name = "currency")
	@Type(type = "org.jadira.usertype.moneyandcurrency.moneta.PersistentCurrencyUnit")
	public CurrencyUnit getCurrency();

	public void setCurrency(CurrencyUnit currency);

	/**
	 * Entries come back sorted by entryNumber, and deleting a cart also deletes its entries
	 * because of the remove cascade.
	 */
	@OrderBy("entryNumber")
	@OneToMany(mappedBy = "cart", fetch = FetchType.LAZY, targetEntity = CartEntryEntityDefinition.class, cascade = CascadeType.REMOVE)
	public List<CartEntryEntityDefinition> getEntries();

	public void setEntries(List<CartEntryEntityDefinition> entries);

	/**
	 * Unlike entries, discounts have no cascade, so they outlive a deleted cart unless other code
	 * removes them.
	 */
	@OneToMany(mappedBy = "cart", fetch = FetchType.LAZY, targetEntity = DiscountEntityDefinition.class)
	public List<DiscountEntityDefinition> getDiscounts();

	public void setDiscounts(List<DiscountEntityDefinition> discounts);
	
	@OneToMany(mappedBy = "cart", fetch = FetchType.LAZY, targetEntity = TaxEntityDefinition.class)
	public List<TaxEntityDefinition> getTaxes();

	public void setTaxes(List<TaxEntityDefinition> taxes);

	/**
	 * Precision 9 with scale 4 leaves five digits before the point, so the largest storable amount
	 * is 99999.9999; the custom user type maps the amount into this one column.
	 */
	@Column(name = "total_amount", precision = 9, scale = 4)
	@Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
	public MonetaryAmount getTotalAmount();

	public void setTotalAmount(MonetaryAmount totalAmount);

	@Column(name = "discount_amount", precision = 9, scale = 4)
	@Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
	public MonetaryAmount getDiscountAmount();

	public void setDiscountAmount(MonetaryAmount discountAmount);

	@Column(name = "total_tax", precision = 9, scale = 4)
	@Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
	public MonetaryAmount getTotalTax();

	public void setTotalTax(MonetaryAmount totalTax);

	@Column(name = "subtotal", precision = 9, scale = 4)
	@Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
	public MonetaryAmount getSubTotal();

	public void setSubTotal(MonetaryAmount subTotal);

	/**
	 * Deleting the cart also deletes the order that refers to it through its own "cart" property,
	 * because of the remove cascade.
	 */
	@OneToOne(mappedBy = "cart", fetch = FetchType.LAZY, targetEntity = OrderEntityDefinition.class, cascade = CascadeType.REMOVE)
	public OrderEntityDefinition getPurchasedOrder();

	public void setPurchasedOrder(OrderEntityDefinition purchasedOrder);

}
