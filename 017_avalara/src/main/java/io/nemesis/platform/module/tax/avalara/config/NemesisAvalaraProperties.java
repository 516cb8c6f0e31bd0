/*
 * Holds plain settings that Spring Boot fills through the setters once this class is registered as
 * configuration properties. There is no logic, default or validation here, so any key left unset
 * stays null.
 */
package io.nemesis.platform.module.tax.avalara.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Binds properties under the "nemesis.avalara" prefix: how the AvaTax client names itself, the
 * address of the AvaTax service and the account that it authenticates with.
 */
@ConfigurationProperties(prefix = "nemesis.avalara")
public class NemesisAvalaraProperties {

    /**
     * Spring Boot's relaxed binding maps a key such as nemesis.avalara.application-name onto this
     * field through its setter.
     */
    private String applicationName;

    private String applicationVersion;

    private String machineName;

    /**
     * The address of the AvaTax service, e.g. "https://sandbox-rest.avatax.com".
     */
    private String avaTaxEnvironment;

    private String accountId;

    /**
     * Bound like the other fields and has no default, so it stays null unless its key is set.
     */
    private String licenseKey;

    public String getApplicationName() {
        return applicationName;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getMachineName() {
        return machineName;
    }

    public void setMachineName(String machineName) {
        this.machineName = machineName;
    }

    public String getAvaTaxEnvironment() {
        return avaTaxEnvironment;
    }

    public void setAvaTaxEnvironment(String avaTaxEnvironment) {
        this.avaTaxEnvironment = avaTaxEnvironment;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getLicenseKey() {
        return licenseKey;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }
}
