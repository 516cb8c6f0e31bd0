/*
 * Adds commerce settings to the site definition: default currency and its display format, the
 * supported currency set, checkout flow and PCI option, linked catalogs, a place-order email and
 * several on/off flags. Each property is a getter that holds the JPA mapping, paired with a plain
 * setter, so the annotations alone decide columns, join tables and when data loads.
 */
package io.nemesis.platform.module.commerce.core.definition.cms;

import io.nemesis.platform.core.definition.catalog.CatalogEntityDefinition;
import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.definition.email.EmailMessageEntityDefinition;
import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.commerce.core.definition.catalog.CommerceCatalogEntityDefinition;

import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ConstraintMode;
import javax.persistence.ElementCollection;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.ForeignKey;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;

import org.hibernate.annotations.Type;

@MixIn(SiteEntityDefinition.class)
public interface CommerceSiteEntityDefinition
        extends SiteEntityDefinition {

    String NAME = "commerce_site";


    /**
     * Default currency for the site
     */
    @Column(name = "currency")
    @Type(type = "org.jadira.usertype.moneyandcurrency.moneta.PersistentCurrencyUnit")
    javax.money.CurrencyUnit getDefaultCurrency();

    /**
     * The default currency goes through the Jadira PersistentCurrencyUnit type into the currency
     * column, the same type used for the supported set, so both hold currencies in one form.
     */
    void setDefaultCurrency(javax.money.CurrencyUnit defaultCurrencyUnit);


    /**
     * The format how the currency
     * should be parsed/shown in this site
     * e.g., USD $ 1.234,56
     */
    @Column(name = "currency_format")
    String getCurrencyFormat();

    /**
     * Stored as a free string; nothing here checks it against the default currency.
     */
    void setCurrencyFormat(String currencyFormat);


    /**
     * Supported currencies
     * Stored in site_supported_currencies table
     * with same value type as in currency column
     */
    @Column(name = "supported_currencies")
    @ElementCollection(targetClass = javax.money.CurrencyUnit.class,
            fetch = FetchType.EAGER)
    @CollectionTable(name = "site_supported_currencies",
            joinColumns = @JoinColumn(name = "id"))
    @Type(type = "org.jadira.usertype.moneyandcurrency.moneta.PersistentCurrencyUnit")
    Set<javax.money.CurrencyUnit> getSupportedCurrencies();

    /**
     * Supported currencies live in site_supported_currencies, joined to the site by its id column
     * and loaded eagerly with the site; because this is a Set, a currency added twice is kept
     * once.
     */
    void setSupportedCurrencies(Set<javax.money.CurrencyUnit> supportedCurrencies);


    /**
     * 3DSecure enabled
     */
    @Column(name = "enable_3d_sec")
    boolean isEnable3DSecure();

    void setEnable3DSecure(boolean enable);


    /**
     * Site-specific patters for product
     * url's
     */
    @Column(name = "product_url_pattern")
    String getProductUrlPattern();

    void setProductUrlPattern(String pattern);


    /**
     * Extended site-specific checkout flow
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "checkout_flow_option")
    CheckoutFlowEnumDefinition getCheckoutFlow();

    /**
     * EnumType.STRING writes the constant name, such as MULTISTEP, so renaming a constant strands
     * rows that hold the old name, while reordering constants is harmless.
     */
    void setCheckoutFlow(CheckoutFlowEnumDefinition flow);


    /**
     * Extended site-specific pciOption
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "checkout_pci_option")
    CheckoutPciOptionEnumDefinition getCheckoutPciOption();

    /**
     * Also stored by name, as one of HOP, SOP or DEFAULT.
     */
    void setCheckoutPciOption(CheckoutPciOptionEnumDefinition pciOption);


    /**
     * Collection of Commerce Catalogs
     * assigned for site
     */
    @ManyToMany(fetch = FetchType.LAZY,
            targetEntity = CatalogEntityDefinition.class)
    @JoinTable(
            name = "site_commerce_catalog",

            joinColumns = @JoinColumn(name = "site_id",
                    foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT)),

            inverseJoinColumns = @JoinColumn(name = "commerce_catalog_id",
                    foreignKey = @ForeignKey(ConstraintMode.NO_CONSTRAINT)),

            indexes = @Index(columnList = "site_id")
    )
    Set<CommerceCatalogEntityDefinition> getCommerceCatalogs();

    /**
     * ConstraintMode.NO_CONSTRAINT on both join columns leaves site_commerce_catalog without
     * foreign keys, so the database will not reject a row that names a missing site or catalog;
     * the site_id index serves fetching one site's catalogs, which load lazily on first access.
     */
    void setCommerceCatalogs(Set<CommerceCatalogEntityDefinition> catalogs);


    /**
     * Site-specific disable/enable
     * region base delivery option
     */
    @Column(name = "enable_region_based_del_mode")
    boolean isEnableRegionBasedDeliveryMode();

    void setEnableRegionBasedDeliveryMode(boolean enable);


    /**
     * Enable commerce persistence cart feature
     */
    @Column(name = "enable_persistence_cart")
    boolean isEnablePersistenceCart();

    void setEnablePersistenceCart(boolean enable);


    /**
     * Specific place order email per commerce site
     */
    @ManyToOne(fetch = FetchType.LAZY,
            targetEntity = EmailMessageEntityDefinition.class)
    @JoinColumn(
            name = "place_order_email",
            referencedColumnName = "id")
    EmailMessageEntityDefinition getPlaceOrderEmail();

    /**
     * A lazy many-to-one through place_order_email, which holds the email message id; the column
     * allows null, so a site may have no email set.
     */
    void setPlaceOrderEmail(EmailMessageEntityDefinition emailMessage);


    /**
     * Flag to set default tax calculation mode
     * net/brutt
     */
    @Column(name = "net")
    boolean isNet();

    void setNet(boolean isNet);
}
