/*
 * Describes the customer details carried between facade and client: phone, birthday, default
 * billing and shipping addresses, a type string and a currency, added to the user details it
 * extends. The MixIn annotation names UserDetailsDtoDefinition as its target.
 */
package io.nemesis.platform.module.commerce.facade.user.dto;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.datatype.jsr310.deser.LocalDateDeserializer;
import com.fasterxml.jackson.datatype.jsr310.ser.LocalDateSerializer;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.facade.user.dto.UserDetailsDtoDefinition;

import java.time.LocalDate;

import javax.money.CurrencyUnit;

@MixIn(UserDetailsDtoDefinition.class)
public interface CustomerDetailsDtoDefinition extends UserDetailsDtoDefinition {
    String getPhone();
    void setPhone(String phone);

    /**
     * Birthday is handled by the Jackson JSR-310 LocalDate deserializer on the getter and the
     * LocalDate serializer on the setter.
     */
    @JsonDeserialize(using = LocalDateDeserializer.class)
    LocalDate getBirthday();

    @JsonSerialize(using = LocalDateSerializer.class)
    void setBirthday(LocalDate birthday);

    AddressDtoDefinition getDefaultBillingAddress();
    void setDefaultBillingAddress(AddressDtoDefinition defaultBillingAddress);

    AddressDtoDefinition getDefaultShippingAddress();
    void setDefaultShippingAddress(AddressDtoDefinition defaultShippingAddress);

    String getType();
    void setType(String type);

    /**
     * Filled from the user entity's sessionCurrency by the mapper configurers, and read at login
     * as the customer's preferred currency.
     */
    CurrencyUnit getCurrency();
    void setCurrency(CurrencyUnit currency);

}
