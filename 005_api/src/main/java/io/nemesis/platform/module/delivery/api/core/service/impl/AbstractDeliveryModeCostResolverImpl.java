/*
 * Prices a delivery mode by building a shipping label from the checkout and its address's pickup
 * office id, then asking the external delivery service for prices. Only the first quote is used.
 * Before returning its price, the quote's complementary cash-on-delivery price is written onto the
 * checkout info, and the checkout info is merged. An empty answer, an error message in the quote
 * or a ShippingException all yield null. A ShippingException is only logged. The checkout info and
 * its delivery address must be the external-delivery entity types, or the casts throw
 * ClassCastException, which is not caught here.
 */
package io.nemesis.platform.module.delivery.api.core.service.impl;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.module.commerce.core.definition.order.CheckoutInfoEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.DeliveryModeEntityDefinition;
import io.nemesis.platform.module.commerce.core.service.delivery.DeliveryModeCostResolver;
import io.nemesis.platform.module.delivery.api.core.definition.ExternalDeliveryAddressEntityDefinition;
import io.nemesis.platform.module.delivery.api.core.definition.ExternalDeliveryCheckoutInfoEntityDefinition;
import io.nemesis.platform.module.delivery.api.core.exception.ShippingException;
import io.nemesis.platform.module.delivery.api.core.service.DeliveryLabelProvider;
import io.nemesis.platform.module.delivery.api.core.service.ExternalDeliveryService;
import io.nemesis.platform.module.delivery.api.facade.dto.ShippingResponseDto;

import java.util.List;

import javax.annotation.Resource;
import javax.money.MonetaryAmount;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.javamoney.moneta.Money;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AbstractDeliveryModeCostResolverImpl implements DeliveryModeCostResolver {

    /**
     * Created with getClass(), so log entries carry the concrete subclass name rather than this
     * class.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    private DeliveryLabelProvider deliveryLabelProvider;
    private ExternalDeliveryService externalDeliveryService;

    /**
     * Injected by bean name, apart from the two constructor collaborators, and read through
     * getEntityService() so subclasses can override it.
     */
    @Resource(name = "entityService")
    private EntityService entityService;

    public AbstractDeliveryModeCostResolverImpl(DeliveryLabelProvider deliveryLabelProvider, ExternalDeliveryService externalDeliveryService) {
        this.deliveryLabelProvider = deliveryLabelProvider;
        this.externalDeliveryService = externalDeliveryService;
    }

    @Override
    public MonetaryAmount getDeliveryCost(CheckoutInfoEntityDefinition checkoutInfo, DeliveryModeEntityDefinition deliveryMode) {
        try {

            final String pickupOfficeId = (((ExternalDeliveryAddressEntityDefinition) checkoutInfo.getDeliveryAddress()).getPickupOfficeId());
            // The two nulls leave the courier time window unset. The pickup office id goes in as
            // the label id and may itself be null.
            final List<ShippingResponseDto> shippingResponseDtos = externalDeliveryService.getPriceToCurrency(deliveryLabelProvider.createLabel(
                    checkoutInfo, pickupOfficeId), null, null);
            // A null or empty list means no price, so null is returned and nothing is merged.
            if (!CollectionUtils.isNotEmpty(shippingResponseDtos)) {
                return null;
            }
            // Any quotes after the first are ignored.
            final ShippingResponseDto shippingResponseDto = shippingResponseDtos.get(0);
            // A non-empty error message marks a failed quote even though a response came back. The
            // COD cost stays unchanged.
            if (StringUtils.isNotEmpty(shippingResponseDto.getErrorMessage())) {
                LOG.error(shippingResponseDto.getErrorMessage());
                return null;
            }
            ((ExternalDeliveryCheckoutInfoEntityDefinition) checkoutInfo).setCodPaymentCost(Money.of(shippingResponseDto.getCdComplementaryPrice(), shippingResponseDto.getCurrency()));
            // Persists the COD cost set just above. It happens before the return, so the checkout
            // changes even if the caller discards the price.
            getEntityService().merge(checkoutInfo);
            // A quote of price 7.5 and currency "EUR" becomes Money.of(7.5, "EUR"). The currency
            // string must be a code the money API knows.
            return Money.of(shippingResponseDto.getPrice(), shippingResponseDto.getCurrency());
        } catch (ShippingException e) {
            LOG.error(e.getMessage(), e);
        }

        return null;
    }

    public DeliveryLabelProvider getDeliveryLabelProvider() {
        return deliveryLabelProvider;
    }

    public ExternalDeliveryService getExternalDeliveryService() {
        return externalDeliveryService;
    }

    public EntityService getEntityService() {
        return entityService;
    }
}
