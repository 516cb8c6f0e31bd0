package io.nemesis.platform.module.delivery.speedy.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Speedy settings: where its EPS service answers, the account that logs in to it, and the sender
 * (the shop's client id, contact name and phone) of every picking.
 */
@ConfigurationProperties("nemesis.delivery.speedy")
public class NemesisSpeedyProperties {

    /**
     * The address of the EPS SOAP service (its port), e.g. {@code http://localhost:3082/eps}.
     */
    private String serviceAddress;

    private String username;

    private String password;

    private Long serviceClientId;

    private String contactName;

    private String contactPhoneNumber;

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Long getServiceClientId() {
        return serviceClientId;
    }

    public void setServiceClientId(Long serviceClientId) {
        this.serviceClientId = serviceClientId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }
}
