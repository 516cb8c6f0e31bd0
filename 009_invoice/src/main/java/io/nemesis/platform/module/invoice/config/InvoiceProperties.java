package io.nemesis.platform.module.invoice.config;

import java.util.List;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Invoice settings.
 */
@ConfigurationProperties("nemesis.invoice")
public class InvoiceProperties {

    /**
     * The TrueType font files that the invoice PDF embeds (e.g. one that covers Cyrillic).
     */
    private List<String> fonts;

    public List<String> getFonts() {
        return fonts;
    }

    public void setFonts(List<String> fonts) {
        this.fonts = fonts;
    }
}
