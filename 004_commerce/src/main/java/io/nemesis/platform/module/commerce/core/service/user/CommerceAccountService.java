package io.nemesis.platform.module.commerce.core.service.user;

import io.nemesis.platform.core.definition.cms.SiteEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.entity.exception.DuplicateCodeException;
import io.nemesis.platform.core.service.user.AccountService;
import io.nemesis.platform.module.commerce.core.definition.order.AdvancePaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.PaymentInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.user.CommerceCustomerEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.payment.BillingInfo;
import io.nemesis.platform.module.commerce.core.service.payment.CardInfo;
import io.nemesis.platform.module.commerce.core.service.payment.ManualPaymentInfo;
import io.nemesis.platform.module.commerce.facade.order.dto.PaymentInfoDtoDefinition;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.lang.NonNull;

public interface CommerceAccountService extends AccountService {

    public static final String NAME = "commerceAccountService";

    /**
     * Converts the guest user of the order with the given orderCode to a customer with the given password
     * and makes it the current user.
     *
     * @param pwd pwd of the user
     * @param orderCode orderCode
     */
    void convertGuestToCustomer(@NonNull String pwd, String orderCode) throws DuplicateCodeException;

    /**
     * Returns the payment information associated with the user for the given code
     *
     * @param code
     *            the payment info entity code
     * @param customer
     *            current user of the current store
     * @return the payment info entity for the given code
     */
    PaymentInfoEntityDefinition getPaymentInfoForCode(String code, CommerceCustomerEntityDefinition customer);

    /**
     * Returns the customerEntity payment information entities
     *
     * @param customerEntity
     *            the customerEntity
     * @param saved
     *            if we should retrieve saved or not saved payment information entities
     * @return the customerEntity payment information entities
     */
    List<PaymentInfoEntityDefinition> getPaymentInfos(@NonNull CommerceCustomerEntityDefinition customerEntity,
            boolean saved);

    /**
     * Edits the payment information to credit card by associating the address with it.
     *
     * @param customerEntity
     *            the customers of the current order
     * @param newCardInfo
     *            new card information
     * @param newBillingInfo
     *            new billing information
     * @param newTitleCode
     *            title code
     * @param saveInAccount
     *            whether to save in account or not
     * @return the edited Credit Card Payment info
     */
    PaymentInfoEntityDefinition editPaymentInfo(@NonNull CommerceCustomerEntityDefinition customerEntity,
            @NonNull CardInfo newCardInfo, @NonNull BillingInfo newBillingInfo, String newTitleCode, boolean saveInAccount);

    /**
     * Creates a payment information for the customer. If the payment info is saved and is marked as default, or the
     * customer has no saved payment infos or no default one, it is set as the default payment info.
     *
     * @param customerEntity
     *            the customers of the current order
     * @param paymentInfo
     *            paymentInfo to create
     * @return the payment info entity that was created
     * @throws IllegalArgumentException
     *             if the payment info or customer is null
     */
    PaymentInfoEntityDefinition createPaymentInfo(@NonNull CommerceCustomerEntityDefinition customerEntity,
            PaymentInfoDtoDefinition paymentInfo) throws IllegalArgumentException;

    AdvancePaymentInfoEntityDefinition createManualPaymentInfo(@NonNull CommerceCustomerEntityDefinition customerEntity,
            @NonNull ManualPaymentInfo paymentInfo) throws IllegalArgumentException;

    /**
     * Set the payment information entity as default payment information associated with the customer
     *
     * @param customerEntity current customer
     * @param paymentInfoEntity paymentInfo to associate as default one
     */
    void setDefaultPaymentInfo(@NonNull CommerceCustomerEntityDefinition customerEntity,
            @NonNull PaymentInfoEntityDefinition paymentInfoEntity);

    /**
     * Deletes the payment information entity
     *
     * @param customerEntity
     *            current customer
     * @param creditCardPaymentInfo
     *            paymentInfo to delete
     */
    void deletePaymentInfo(@NonNull CommerceCustomerEntityDefinition customerEntity,
            @NonNull PaymentInfoEntityDefinition creditCardPaymentInfo);

    /**
     * Unlinks the payment information entity
     *
     * @param customerEntity
     *            current customer
     * @param paymentInfo
     *            paymentInfo to unlink
     */
    void unlinkPaymentInfo(@NonNull CommerceCustomerEntityDefinition customerEntity,
            @NonNull PaymentInfoEntityDefinition paymentInfo);

    Page<OrderEntityDefinition> getOrderList(@NonNull UserEntityDefinition user, SiteEntityDefinition site, @NonNull Pageable pageable,
            OrderStatusDefinition... statuses);

    /**
     * Get an {@link OrderEntityDefinition} whose order code is same as the one provided.
     * 
     * @param user The user.
     */
    OrderEntityDefinition getOrderForCode(UserEntityDefinition user, String code);

}
