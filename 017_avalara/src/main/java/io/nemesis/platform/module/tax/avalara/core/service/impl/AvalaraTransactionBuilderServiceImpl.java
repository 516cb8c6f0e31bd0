/*
 * Turns a cart into an AvaTax create-transaction request with one line item per cart entry, each
 * addressed to a single location. createSingleLocationTransactionDto validates its arguments,
 * collects line items via getLineItemModels, and adds the user code, document type and current
 * date. getLineItemModels calls getAvalaraAddressesDto for each entry to pick a postal code from a
 * pickup store.
 */
package io.nemesis.platform.module.tax.avalara.core.service.impl;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.tax.avalara.core.dto.AvalaraAddressLocationInfoDto;
import io.nemesis.platform.module.tax.avalara.core.dto.AvalaraAddressesDto;
import io.nemesis.platform.module.tax.avalara.core.dto.AvalaraCreateTransactionDto;
import io.nemesis.platform.module.tax.avalara.core.dto.LineItemListBuilder;
import io.nemesis.platform.module.tax.avalara.core.service.AvalaraTransactionBuilderService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import net.avalara.avatax.rest.client.enums.DocumentType;
import net.avalara.avatax.rest.client.models.LineItemModel;

import org.springframework.util.Assert;

public class AvalaraTransactionBuilderServiceImpl implements AvalaraTransactionBuilderService {

    public static final String NAME = "defaultAvalaraTransactionBuilderService";

    @Override
    public AvalaraCreateTransactionDto createSingleLocationTransactionDto(CartEntityDefinition cart,
                                                                          final String documentType) {
        Assert.notNull(cart, "Parameter cart cannot be null!");
        Assert.notNull(documentType, "Parameter documentType cannot be null!");

        final ArrayList<LineItemModel> lineItemModels = getLineItemModels(cart);

        AvalaraCreateTransactionDto avalaraCreateTransactionDto = AvalaraCreateTransactionDto.newBuilder()
                .withCustomerCode(cart.getUser().getCode())
                .withDocumentType(DocumentType.valueOf(documentType))
                .withLineItemModels(lineItemModels)
                .withDate(new Date())
                .build();

        return avalaraCreateTransactionDto;
    }

    protected ArrayList<LineItemModel> getLineItemModels(CartEntityDefinition cart) {
        ArrayList<LineItemModel> lineItemModels = new ArrayList<>();

        for (CartEntryEntityDefinition cartEntryEntityDefinition : cart.getEntries()) {
            AvalaraAddressesDto avalaraAddressesDto = getAvalaraAddressesDto(cartEntryEntityDefinition);
            // Each pass wraps the accumulated list in a new builder, appends one item and takes
            // the list back, so items keep cart entry order. The quantity is cut to a whole number
            // (2.5 becomes 2), the description carries the product code that mapLineTaxToEntry
            // later matches on, and the amount is the entry subtotal, which numberValueExact turns
            // into BigDecimal or fails with ArithmeticException.
            lineItemModels = LineItemListBuilder.newBuilder()
                    .withList(lineItemModels)
                    .addLineItem()
                    .withAddressesDto(avalaraAddressesDto)
                    .withQuantity(BigDecimal.valueOf(cartEntryEntityDefinition.getQuantity().longValue()))
                    .withDescription(String.valueOf(cartEntryEntityDefinition.getEntity().getCode()))
                    .withAmount(cartEntryEntityDefinition.getSubtotal().getNumber().numberValueExact(BigDecimal.class))
                    .addLineItemToList()
                    .build();
        }
        return lineItemModels;
    }

    protected AvalaraAddressesDto getAvalaraAddressesDto(final CartEntryEntityDefinition cartEntryEntityDefinition) {
       final AvalaraAddressLocationInfoDto avalaraAddressSingleLocationInfo;
        // free entries without their own pickup store use the postal code of the first entry that has one
        if (cartEntryEntityDefinition.getSubtotal().getNumber().numberValue(BigDecimal.class).compareTo(BigDecimal.ZERO) == 0
                && cartEntryEntityDefinition.getPickupStore() == null) {
            avalaraAddressSingleLocationInfo = AvalaraAddressLocationInfoDto.newBuilder()
                    .withPostalCode(Objects.requireNonNull(cartEntryEntityDefinition.getCart()
                            .getEntries()
                            .stream()
                            .filter(c -> c.getPickupStore() != null)
                            .findFirst()
                            .orElse(null))
                            .getPickupStore().getAddress().getPostalcode())
                    .build();
        } else {
            // Paid entries, and free ones that have a store, use their own pickup store, which
            // must be set or this chain throws NullPointerException.
            avalaraAddressSingleLocationInfo = AvalaraAddressLocationInfoDto.newBuilder()
                    .withPostalCode(cartEntryEntityDefinition.getPickupStore()
                            .getAddress()
                            .getPostalcode()).build();
        }

        return AvalaraAddressesDto.newBuilder()
                .withSingleLocation(avalaraAddressSingleLocationInfo)
                .build();
    }
}
