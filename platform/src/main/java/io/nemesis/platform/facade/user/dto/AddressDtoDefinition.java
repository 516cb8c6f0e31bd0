/*
 * A mix-in DTO definition of a postal address with contact details. Most properties are strings,
 * but the title, country and region are code-and-name DTOs and the e-mail is an InternetAddress.
 */
package io.nemesis.platform.facade.user.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

import javax.mail.internet.InternetAddress;

/**
 * A postal address as the facades show it.
 */
@MixIn
public interface AddressDtoDefinition extends AbstractDtoDefinition {

    TitleDto getTitle();

    void setTitle(TitleDto title);

    String getFirstName();

    void setFirstName(String firstName);

    String getLastName();

    void setLastName(String lastName);

    String getCompany();

    void setCompany(String company);

    String getLine1();

    void setLine1(String line1);

    String getLine2();

    void setLine2(String line2);

    String getStreetnumber();

    void setStreetnumber(String streetnumber);

    String getPostalcode();

    void setPostalcode(String postalcode);

    String getTown();

    void setTown(String town);

    CountryDto getCountry();

    void setCountry(CountryDto country);

    RegionDto getRegion();

    void setRegion(RegionDto region);

    String getPhone();

    void setPhone(String phone);

    InternetAddress getEmail();

    void setEmail(InternetAddress email);

    /**
     * These two flags are primitive booleans, so unlike the other properties they cannot be null.
     */
    boolean isShippingAddress();

    void setShippingAddress(boolean shippingAddress);

    boolean isDefaultAddress();

    void setDefaultAddress(boolean defaultAddress);
}
