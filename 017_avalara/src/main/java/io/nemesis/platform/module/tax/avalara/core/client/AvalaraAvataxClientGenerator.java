/*
 * Produces AvaTax REST clients configured from NemesisAvalaraProperties: application name,
 * version, machine name and environment, plus account credentials.
 */
package io.nemesis.platform.module.tax.avalara.core.client;

import io.nemesis.platform.module.tax.avalara.config.NemesisAvalaraProperties;

import net.avalara.avatax.rest.client.AvaTaxClient;

public class AvalaraAvataxClientGenerator {
    /**
     * Same value as the bean name the auto-configuration registers and checks for this generator.
     */
    public static final String NAME = "avalaraAvataxClientGenerator";

    private NemesisAvalaraProperties nemesisAvalaraProperties;

    public AvalaraAvataxClientGenerator(
            NemesisAvalaraProperties nemesisAvalaraProperties
    ) {
        this.nemesisAvalaraProperties = nemesisAvalaraProperties;
    }

    /**
     * A new client is built on every call from the property values current at that moment, and the
     * account id and license key are attached via withSecurity. Nothing is cached, so each caller
     * holds its own instance.
     */
    public AvaTaxClient getAvataxClient() {
        return new AvaTaxClient(
                nemesisAvalaraProperties.getApplicationName(),
                nemesisAvalaraProperties.getApplicationVersion(),
                nemesisAvalaraProperties.getMachineName(),
                nemesisAvalaraProperties.getAvaTaxEnvironment())
                    .withSecurity(
                            nemesisAvalaraProperties.getAccountId(),
                            nemesisAvalaraProperties.getLicenseKey());
    }
}
