/*
 * Contract for checking the connection to the tax service and logging the ping result it returns.
 */
package io.nemesis.platform.module.tax.avalara.core.service;

import net.avalara.avatax.rest.client.models.PingResultModel;

public interface AvalaraPingAPIService {
    String NAME = "avalaraPingAPIService";

    void getPingAPIResult();

    void printPingAPIResult(final PingResultModel pingResultModel);
}
