package io.nemesis.platform.config.properties;

import org.springframework.boot.context.properties.ConfigurationProperties;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * The platform's settings, under {@code nemesis.platform}.
 */
@ConfigurationProperties(prefix = "nemesis.platform")
public class NemesisPlatformProperties {

    /**
     * The code of the currency of amounts that nothing else gives a currency.
     */
    private String defaultCurrency = "USD";

    /**
     * The pattern of amounts of money, {@code ¤} standing for the currency's symbol.
     */
    private String moneyFormat = "\u00A40.##";

    private String dateFormat = "dd.MM.yyyy";

    private String timeFormat = "HH:mm";

    /**
     * Whether the platform must not call outside services.
     */
    private Boolean offline = Boolean.FALSE;

    /**
     * The folder that media files are kept in.
     */
    private String mediaFolder = System.getProperty("java.io.tmpdir") + "/nemesis-media";

    /**
     * The sender of the platform's mail.
     */
    private String mailFrom = "shop@localhost";

    /**
     * The password that secure tokens (such as password reset links) are encrypted with.
     * When not set, a random password is made at start, so tokens do not outlive a restart.
     */
    private String secureTokenKey = randomKey();

    private static String randomKey() {
        byte[] bytes = new byte[32];
        new SecureRandom().nextBytes(bytes);
        return Base64.getEncoder().encodeToString(bytes);
    }

    public String getDefaultCurrency() {
        return defaultCurrency;
    }

    public void setDefaultCurrency(String defaultCurrency) {
        this.defaultCurrency = defaultCurrency;
    }

    public String getMoneyFormat() {
        return moneyFormat;
    }

    public void setMoneyFormat(String moneyFormat) {
        this.moneyFormat = moneyFormat;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public void setTimeFormat(String timeFormat) {
        this.timeFormat = timeFormat;
    }

    public Boolean getOffline() {
        return offline;
    }

    public void setOffline(Boolean offline) {
        this.offline = offline;
    }

    public String getMailFrom() {
        return mailFrom;
    }

    public void setMailFrom(String mailFrom) {
        this.mailFrom = mailFrom;
    }

    public String getSecureTokenKey() {
        return secureTokenKey;
    }

    public void setSecureTokenKey(String secureTokenKey) {
        this.secureTokenKey = secureTokenKey;
    }

    public String getMediaFolder() {
        return mediaFolder;
    }

    public void setMediaFolder(String mediaFolder) {
        this.mediaFolder = mediaFolder;
    }
}
