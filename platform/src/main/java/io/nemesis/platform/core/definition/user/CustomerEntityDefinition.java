/*
 * Defines the customer entity (id discriminator 3): a user with an address book it owns and
 * default shipping and billing addresses. It also holds a title, a type, a phone, a birthday,
 * cascading notification settings and a reset token.
 */
package io.nemesis.platform.core.definition.user;

import io.nemesis.platform.core.definition.marketing.NotificationSettingsEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.time.LocalDate;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;

/**
 * A user who buys; its code is its e-mail address.
 */
@IdDiscriminator(3)
@Entity(name = CustomerEntityDefinition.NAME)
public interface CustomerEntityDefinition extends UserEntityDefinition {

    String NAME = "customer";

    /**
     * The default shipping and billing addresses are separate many-to-one links, each to any
     * address row, loaded lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "default_shipment_address_id")
    AddressEntityDefinition getDefaultShipmentAddress();

    void setDefaultShipmentAddress(AddressEntityDefinition defaultShipmentAddress);

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "default_billing_address_id")
    AddressEntityDefinition getDefaultBillingAddress();

    void setDefaultBillingAddress(AddressEntityDefinition defaultBillingAddress);

    /**
     * The inverse side: the user column on each address holds the link, so set it there.
     * CascadeType.ALL carries saves, merges and removals of the customer to its addresses.
     */
    @OneToMany(mappedBy = "user", cascade = CascadeType.ALL)
    Set<AddressEntityDefinition> getAddresses();

    void setAddresses(Set<AddressEntityDefinition> addresses);

    /**
     * A lazy link to the customer's title, which many customers may share.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "title_id")
    TitleEntityDefinition getTitle();

    void setTitle(TitleEntityDefinition title);

    /**
     * EnumType.STRING asks for the constant's name, such as REGISTERED, as the stored value in
     * customer_type.
     */
    @Column(name = "customer_type")
    @Enumerated(EnumType.STRING)
    CustomerTypeDefinition getType();

    void setType(CustomerTypeDefinition type);

    @Column(name = "phone")
    String getPhone();

    void setPhone(String phone);

    /**
     * A LocalDate, so only the day is stored, with no time of day.
     */
    @Column(name = "birthday")
    LocalDate getBirthday();

    void setBirthday(LocalDate birthday);

    /**
     * One-to-one with CascadeType.ALL, so the settings row is saved and removed together with the
     * customer.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "notification_settings_id")
    NotificationSettingsEntityDefinition getNotificationSettings();

    void setNotificationSettings(NotificationSettingsEntityDefinition notificationSettings);

    /**
     * The token of a pending password reset.
     */
    @Column(name = "token")
    String getToken();

    void setToken(String token);
}
