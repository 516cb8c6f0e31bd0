package io.nemesis.platform.module.commerce.facade.customer;

import com.vividsolutions.jts.geom.Point;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.core.entity.exception.LocationServiceException;
import io.nemesis.platform.facade.exception.GenericFacadeException;
import io.nemesis.platform.facade.exception.UserAlreadyExistsException;
import io.nemesis.platform.facade.user.dto.AddressDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.CreditCardPaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;
import io.nemesis.platform.module.commerce.facade.user.dto.CustomerDetailsDtoDefinition;

import java.util.List;

import org.springframework.lang.NonNull;

public interface  CustomerFacade<T extends CustomerDetailsDtoDefinition> {

    String NAME = "customerFacade";

    /**
     *
     * @return true if address book is empty
     */
    boolean isAddressBookEmpty();

    /**
     *
     * @return list of user addresses
     */
    List<AddressDtoDefinition> getAddressBook();

    /**
     *
     * @param address Address to add
     * @return address code
     */
    String addAddress(@NonNull AddressDtoDefinition address);

    /**
     *
     * @param code That should be removed
     */
    void removeAddress(@NonNull String code);

    /**
     *
     * @param address that should be edited
     */
    void editAddress(@NonNull AddressDtoDefinition address);

    /**
     *
     * @return Default address
     */
    AddressDtoDefinition getDefaultAddress();

    /**
     *
     * @param address that should be default
     */
    void setDefaultAddress(@NonNull AddressDtoDefinition address);

    /**
     * True when the address with the given code is the current default; behaviour for an unknown
     * code is left to the implementation.
     */
    boolean isDefaultAddress(String code);

    /**
     *
     * @param code addresses code
     * @return Null if no address with the given code was found
     */
    @CheckForNull
    AddressDtoDefinition getAddressForCode(String code);

    /**
     * Creates new guest user
     *
     * @param currency used to guest user
     * @param language used to guest user
     * @return new guest user
     * @throws UserAlreadyExistsException if the user already exists
     */
    T createGuestUser(@NonNull String currency, @NonNull String language) throws UserAlreadyExistsException;

    /**
     *
     * @return current user converted to dto
     * @throws GenericFacadeException if there was an error during conversion
     */
    T getCurrentCustomer() throws GenericFacadeException;

    /**
     * Gets current user location
     * @return Point Coordinates
     */
    Point getUserLocation();

    /**
     * Sets user location
     *
     * @param location User location
     * @throws LocationServiceException if {@code location} passed is invalid
     */
    void setUserLocation(Point location) throws LocationServiceException;

    /**
     * Turns the current guest user into a registered customer using the given password and name.
     */
    void changeGuestToCustomer(String password, String name) throws GenericFacadeException;

    /**
     * Removes the credit card payment info with this id; compare unlinkCCPaymentInfo, which only
     * detaches it from the user.
     */
    void removeCCPaymentInfo(@NonNull String id);

    void unlinkCCPaymentInfo(@NonNull String id);

    /**
     * The flag selects whether only saved payment infos are returned.
     */
    List<PaymentInfoDtoDefinition> getPaymentInfos(boolean saved);

    /**
     * Returns null when no credit card payment info matches the code, so callers must check the
     * result.
     */
    @CheckForNull
    CreditCardPaymentInfoDtoDefinition getCCPaymentInfoForCode(String code);

    void updateCCPaymentInfo(@NonNull  CreditCardPaymentInfoDtoDefinition creditCardPaymentInfo);

    PaymentInfoDtoDefinition getDefaultPaymentInfo();

    /**
     * Tells whether the payment info with this code is the current default, mirroring
     * isDefaultAddress.
     */
    boolean isDefaultPaymentInfo(String code);

    void setDefaultPaymentInfo(@NonNull String code);

}
