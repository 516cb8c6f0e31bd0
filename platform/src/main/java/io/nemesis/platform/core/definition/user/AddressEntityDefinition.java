/*
 * Defines the address entity (id discriminator 6). The postal fields are string columns, with lazy
 * links to a customer, a title, a country and a region. The e-mail is stored through
 * InternetAddressConverter, and a boxed flag marks shipping use.
 */
package io.nemesis.platform.core.definition.user;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.i18n.CountryEntityDefinition;
import io.nemesis.platform.core.definition.i18n.RegionEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.core.entity.converter.InternetAddressConverter;

import javax.mail.internet.InternetAddress;

import javax.persistence.Column;
import javax.persistence.Convert;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

/**
 * A postal address, in a customer's address book or on an order.
 */
@IdDiscriminator(6)
@Entity(name = AddressEntityDefinition.NAME)
public interface AddressEntityDefinition extends AbstractEntityDefinition {

    String NAME = "address";

    /**
     * This is the owning side of CustomerEntityDefinition.getAddresses, which is mapped by user.
     * Setting it is what adds the address to a customer's book.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "user_id")
    CustomerEntityDefinition getUser();

    void setUser(CustomerEntityDefinition user);

    /**
     * A lazy link, loaded only on first read. Many addresses may share one title.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "title_id")
    TitleEntityDefinition getTitle();

    void setTitle(TitleEntityDefinition title);

    /**
     * Country and region are separate links, and each is set on its own.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "country_id")
    CountryEntityDefinition getCountry();

    void setCountry(CountryEntityDefinition country);

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "region_id")
    RegionEntityDefinition getRegion();

    void setRegion(RegionEntityDefinition region);

    @Column(name = "first_name")
    String getFirstName();

    void setFirstName(String firstName);

    @Column(name = "last_name")
    String getLastName();

    void setLastName(String lastName);

    @Column(name = "company")
    String getCompany();

    void setCompany(String company);

    @Column(name = "line1")
    String getLine1();

    void setLine1(String line1);

    @Column(name = "line2")
    String getLine2();

    void setLine2(String line2);

    /**
     * Kept as a string, so values such as 12a fit.
     */
    @Column(name = "streetnumber")
    String getStreetnumber();

    void setStreetnumber(String streetnumber);

    /**
     * Kept as a string, so leading zeros and letters are preserved.
     */
    @Column(name = "postalcode")
    String getPostalcode();

    void setPostalcode(String postalcode);

    @Column(name = "town")
    String getTown();

    void setTown(String town);

    @Column(name = "phone")
    String getPhone();

    void setPhone(String phone);

    /**
     * InternetAddressConverter maps the InternetAddress to this column's value and back.
     */
    @Column(name = "email")
    @Convert(converter = InternetAddressConverter.class)
    InternetAddress getEmail();

    void setEmail(InternetAddress email);

    /**
     * A boxed Boolean, so the value may be null as well as true or false.
     */
    @Column(name = "shipping_address")
    Boolean isShippingAddress();

    void setShippingAddress(Boolean shippingAddress);
}
