/*
 * Computes tax for a cart through the AvaTax REST client and writes it back onto the cart.
 * createTransaction asks the builder service for a request built from the cart, sends it through a
 * client from the generator, copies each returned line's tax onto the matching cart entry, then
 * has the tax calculation service recalculate the cart so its totals reflect the new entry taxes.
 * Matching relies on line descriptions holding entry product codes, as the builder service sets
 * them.
 */
package io.nemesis.platform.module.tax.avalara.core.service.impl;

import io.nemesis.platform.module.commerce.core.definition.order.CartEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.CartEntryEntityDefinition;
import io.nemesis.platform.module.tax.avalara.core.client.AvalaraAvataxClientGenerator;
import io.nemesis.platform.module.tax.avalara.core.dto.AvalaraCreateTransactionDto;
import io.nemesis.platform.module.tax.avalara.core.service.AvalaraCreateTransactionAPIService;
import io.nemesis.platform.module.tax.avalara.core.service.AvalaraTransactionBuilderService;
import io.nemesis.platform.module.tax.common.core.service.TaxCalculationServiceImpl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.avalara.avatax.rest.client.AvaTaxClient;
import net.avalara.avatax.rest.client.models.TransactionLineModel;
import net.avalara.avatax.rest.client.models.TransactionModel;

import org.javamoney.moneta.Money;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AvalaraCreateTransactionAPIServiceImpl implements AvalaraCreateTransactionAPIService {

    public static final String NAME = "defaultAvalaraCreateTransactionAPIService";

    private AvalaraAvataxClientGenerator avalaraAvataxClientGenerator;

    private AvalaraTransactionBuilderService avalaraTransactionBuilderService;

    private TaxCalculationServiceImpl taxCalculationServiceImpl;

    protected final Logger LOG = LoggerFactory.getLogger(this.getClass());



    public AvalaraCreateTransactionAPIServiceImpl(AvalaraAvataxClientGenerator avalaraAvataxClientGenerator,
                                                  AvalaraTransactionBuilderService avalaraTransactionBuilderService,
                                                  TaxCalculationServiceImpl taxCalculationServiceImpl) {
        this.avalaraAvataxClientGenerator = avalaraAvataxClientGenerator;
        this.avalaraTransactionBuilderService = avalaraTransactionBuilderService;
        this.taxCalculationServiceImpl = taxCalculationServiceImpl;
    }

    @Override
    public void createTransaction(CartEntityDefinition cart, final String documentType) {
        AvalaraCreateTransactionDto avalaraCreateTransactionDto = avalaraTransactionBuilderService
                .createSingleLocationTransactionDto(cart, documentType);
        final AvaTaxClient avaTaxClient = avalaraAvataxClientGenerator.getAvataxClient();
        TransactionModel result = null;
        try {
            // Any failure in the remote call, the tax mapping or the recalculation lands in the
            // catch below, is logged and rethrown as IllegalStateException; the recalculation runs
            // only after every matched entry tax has been set.
            result = avaTaxClient.createTransaction(null, avalaraCreateTransactionDto);
            mapLineTaxToEntry(cart, result);
            taxCalculationServiceImpl.recalculate(cart);
        } catch (Exception e) {
            LOG.error("Error while trying to read CreateTransaction API result.", e);
            throw new IllegalStateException("Error while trying to read CreateTransaction API result.", e);
        }
    }

    /**
     * Pairs lines with entries by product code: each entry takes the first still-unmatched line
     * whose description equals its code. Removing matched lines lets two entries with the same
     * code take two different lines, e.g. entries A, A and lines A (tax 1), A (tax 2) give taxes 1
     * and 2. An entry with no matching line keeps its previous total tax, and leftover lines are
     * ignored.
     */
    protected void mapLineTaxToEntry(CartEntityDefinition cart,TransactionModel result){
        final List<TransactionLineModel> unmatchedLines = new ArrayList<>(result.getLines());
        for (CartEntryEntityDefinition cartEntry :  cart.getEntries()) {
            final Iterator<TransactionLineModel> lineIterator = unmatchedLines.iterator();
            while (lineIterator.hasNext()) {
                final TransactionLineModel line = lineIterator.next();
                if(cartEntry.getEntity().getCode().equals(line.getDescription())){
                    cartEntry.setTotalTax(Money.of(line.getTax(),cart.getCurrency()));
                    lineIterator.remove();
                    break;
                }
            }
        }
    }
}
