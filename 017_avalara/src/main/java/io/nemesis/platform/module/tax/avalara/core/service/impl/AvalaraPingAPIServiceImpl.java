/*
 * Checks connectivity and credentials against the tax service by pinging it and logging whether
 * the account authenticated. getPingAPIResult gets a client, pings, and hands the result to
 * printPingAPIResult. Any exception thrown by the ping or while printing is caught and logged,
 * including the assertion on a null result.
 */
package io.nemesis.platform.module.tax.avalara.core.service.impl;

import com.mysema.commons.lang.Assert;

import io.nemesis.platform.module.tax.avalara.core.client.AvalaraAvataxClientGenerator;
import io.nemesis.platform.module.tax.avalara.core.service.AvalaraPingAPIService;

import net.avalara.avatax.rest.client.AvaTaxClient;
import net.avalara.avatax.rest.client.models.PingResultModel;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AvalaraPingAPIServiceImpl  implements AvalaraPingAPIService {

    public static final String NAME = "defaultAvalaraPingAPIService";

    private AvalaraAvataxClientGenerator avalaraAvataxClientGenerator;

    protected Logger LOG = LoggerFactory.getLogger(this.getClass());

    public AvalaraPingAPIServiceImpl(AvalaraAvataxClientGenerator avalaraAvataxClientGenerator) {
        this.avalaraAvataxClientGenerator = avalaraAvataxClientGenerator;
    }


    @Override
    public void getPingAPIResult() {
        final AvaTaxClient avaTaxClient = avalaraAvataxClientGenerator.getAvataxClient();
        PingResultModel result = null;
        try {
            // Connection and client errors raised here are caught below, so a failing ping does
            // not reach the caller.
            result = avaTaxClient.ping();
            printPingAPIResult(result);
        } catch (Exception e) {
            LOG.error( "Error while trying to connect to Avalara Ping API.", e);
        }
    }

    @Override
    public void printPingAPIResult(final PingResultModel pingResultModel) {
        // Throws when the result is null; from getPingAPIResult this lands in its catch block.
        Assert.notNull(pingResultModel, "Parameter pingResultModel cannot be null!");
        // On success only the account ID is logged; on failure the whole result object is logged
        // so its details can be inspected.
        if(pingResultModel.getAuthenticated()) {
            LOG.info("Authentication successful for account with ID: {}", pingResultModel.getAuthenticatedAccountId());
        } else {
            LOG.warn("Authentication unsuccessful. For details inspect JSON Object: {}", pingResultModel);
        }
    }
}
