/*
 * Persistent line of a cart. Each line holds a running number, a polymorphic link to the product
 * or variant being bought, five stored money amounts, returned and calculated flags, and an
 * optional pickup store. Through its contracts it also carries its cart link and measurement data.
 * The cart uses the entry number to order its lines, and it deletes them when the cart itself is
 * deleted.
 */
package io.nemesis.platform.module.commerce.core.definition.order;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.location.StoreEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.commerce.core.definition.AbstractMeasurableEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;

import javax.money.MonetaryAmount;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.Any;
import org.hibernate.annotations.AnyMetaDef;
import org.hibernate.annotations.MetaValue;
import org.hibernate.annotations.Type;

/**
 * The purchasable_type column stores the text "product" or "variant" to pick the target table, and
 * the id column holds a long; any new purchasable type needs its own meta value here, or its rows
 * cannot be loaded.
 */
@IdDiscriminator(89)
@AnyMetaDef(name = AbstractPurchasableEntityDefinition.META_DEF_NAME, metaType = "string", idType = "long", metaValues = {
		@MetaValue(value = "product", targetEntity = ProductEntityDefinition.class),
		@MetaValue(value = "variant", targetEntity = VariantProductEntityDefinition.class), })
@Entity(name = "cart_entry")
public interface CartEntryEntityDefinition extends AbstractEntityDefinition, AbstractCartableEntityDefinition,
		AbstractMeasurableEntityDefinition {

	public static final String NAME = "cart_entry";

	// This is the sort key the cart uses for its entries; the mapping does not enforce that
	// numbers are unique within one cart.
	@Column(name = "entry_number")
	public Integer getEntryNumber();

	public void setEntryNumber(Integer entryNumber);

	// Two columns together name the target: the type text and the id. Because the target table
	// depends on the type, the id column cannot carry a foreign key to a single table.
	@Any(metaDef = AbstractPurchasableEntityDefinition.META_DEF_NAME, metaColumn = @Column(name = "purchasable_type"))
	@JoinColumn(name = "abstract_purchasable_entity_id", referencedColumnName = "id")
	public AbstractPurchasableEntityDefinition getEntity();

	public void setEntity(AbstractPurchasableEntityDefinition entity);

	// Every amount below uses precision 9 and scale 4, so it can hold at most 99999.9999.
	@Column(name = "base_amount", precision = 9, scale = 4)
	@Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
	public MonetaryAmount getBaseAmount();

	public void setBaseAmount(MonetaryAmount subtotal);

	@Column(name = "subtotal", precision = 9, scale = 4)
	@Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
	public MonetaryAmount getSubtotal();

	public void setSubtotal(MonetaryAmount subtotal);

	@Column(name = "total_amount", precision = 9, scale = 4)
	@Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
	public MonetaryAmount getTotalAmount();

	public void setTotalAmount(MonetaryAmount totalAmount);

	@Column(name = "total_discount", precision = 9, scale = 4)
	@Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
	public MonetaryAmount getTotalDiscount();

	public void setTotalDiscount(MonetaryAmount totalAmount);

	@Column(name = "total_tax", precision = 9, scale = 4)
	@Type(type = "io.nemesis.platform.core.usertype.PersistentMoneySingleColumnUserType")
	public MonetaryAmount getTotalTax();

	public void setTotalTax(MonetaryAmount totalTax);

	@Column(name = "returned")
	public boolean isReturned();

	public void setReturned(boolean returned);

	// Stored flag with no logic in this mapping; code that computes the amounts decides when it is
	// set or cleared.
	@Column(name = "calculated")
	public boolean isCalculated();

	public void setCalculated(boolean calculated);

	// Optional store for pickup, loaded lazily and enforced by the fk_cart_entry_store foreign
	// key.
	@ManyToOne(fetch = FetchType.LAZY,targetEntity = StoreEntityDefinition.class)
	@JoinColumn(name = "store_id", nullable = true, referencedColumnName = "id",foreignKey = @ForeignKey(name="fk_cart_entry_store"))
	public StoreEntityDefinition getPickupStore();

	public void setPickupStore(StoreEntityDefinition pickupStore);
}
