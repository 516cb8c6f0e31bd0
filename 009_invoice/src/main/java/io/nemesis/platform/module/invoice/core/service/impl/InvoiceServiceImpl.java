/*
 * Builds PDF invoices by rendering the current site's invoice page template to HTML and laying it
 * out with Flying Saucer's ITextRenderer into a byte array. issueInvoiceForOrder turns an order
 * into template parameters, issueInvoice accepts a ready-made parameter map, and both end in
 * createInvoice. createInvoice adds the page code, registers configured fonts, applies the master
 * template's style and returns null when there is no invoice page or rendering fails.
 * getHTMLForInvoice separately fetches invoice HTML over HTTP from the site's absolute URL.
 */
package io.nemesis.platform.module.invoice.core.service.impl;

import io.nemesis.platform.core.conversion.MonetaryAmountConverter;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.email.ContentProvider;
import io.nemesis.platform.core.service.html.HtmlCSSProcessService;
import io.nemesis.platform.facade.location.dto.OrganizationDtoDefinition;
import io.nemesis.platform.module.commerce.core.definition.order.OrderEntityDefinition;
import io.nemesis.platform.module.commerce.facade.order.dto.OrderDtoDefinition;
import io.nemesis.platform.module.invoice.config.InvoiceProperties;
import io.nemesis.platform.module.invoice.core.definition.InvoiceableSiteEntityDefinition;
import io.nemesis.platform.module.invoice.core.service.InvoiceService;

import com.lowagie.text.DocumentException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.io.IOUtils;
import org.jsoup.nodes.Document;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.CollectionUtils;
import org.xhtmlrenderer.pdf.ITextFontResolver;
import org.xhtmlrenderer.pdf.ITextRenderer;

public class InvoiceServiceImpl implements InvoiceService {

    /**
     * getClass() makes subclasses log under their own class name.
     */
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private InvoiceProperties invoiceProperties;
    @Resource(name = "htmlCSSProcessService")
    private HtmlCSSProcessService htmlCSSProcessService;
    @Resource(name = "contentProvider")
    private ContentProvider contentProvider;
    @Resource(name = "entityService")
    private EntityService entityService;
    @Resource(name = "siteService")
    private SiteService siteService;
    @Resource(name = "monetaryAmountConverter")
    private MonetaryAmountConverter monetaryAmountConverter;
    @Resource(name = "platformFormattingConversionService")
    public PlatformFormattingConversionService conversionService;

    @Override
    public byte[] issueInvoiceForOrder(final OrderEntityDefinition order) {
        Map<String, Object> params = new HashMap<>();
        // The order goes through initializeAndUnproxy before conversion, and the resulting DTO is
        // exposed to the template under the key order.
        params.put("order", conversionService.convert(entityService.initializeAndUnproxy(order), OrderDtoDefinition.class));
        // The organization key is set only when both the cart's site and its organization exist,
        // so templates must handle its absence.
        if (order.getCart().getSite() != null && order.getCart().getSite().getOrganization() != null) {
            params.put("organization", conversionService.convert(order.getCart().getSite().getOrganization(), OrganizationDtoDefinition.class));
        }
        params.put("monetaryAmountConverter", monetaryAmountConverter);

        return createInvoice(params);
    }

    @Override
    public byte[] issueInvoice(Map<String, Object> context) {
        // The map is passed on as is; createInvoice puts pageCode into it, so callers must supply
        // a mutable map and will see that entry afterwards.
        return createInvoice(context);
    }

    protected byte[] createInvoice(Map<String, Object> params) {
        // The current site is cast to InvoiceableSiteEntityDefinition outside the try block, so a
        // site of another type fails here with an uncaught ClassCastException.
        InvoiceableSiteEntityDefinition site = (InvoiceableSiteEntityDefinition) siteService.getCurrentSite();
        if (site != null && site.getInvoicePage() != null) {
            params.put("pageCode", site.getInvoicePage().getCode());

            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                ITextRenderer renderer = new ITextRenderer();

                ITextFontResolver fontResolver = renderer.getFontResolver();
                // Fonts are optional; each one that fails to load is logged and skipped, and
                // rendering continues with the rest.
                if (invoiceProperties.getFonts() != null) {
                    for (String font : invoiceProperties.getFonts()) {
                        try {
                            fontResolver.addFont(font, true);
                        } catch (IOException | DocumentException ioex) {
                            LOG.error("Couldn't add font: " + font + ". Error is: " + ioex.getMessage());
                        }
                    }
                }

                // A null style is replaced by an empty string when passed on below.
                String css = site.getInvoicePage().getMasterTemplate().getStyle();

                String expectedHtml = contentProvider.parseTemplate(site.getInvoicePage().getMasterTemplate().getFrontendTemplateName(), params);
                // The processed HTML is requested in XML syntax because ITextRenderer parses its
                // input as XHTML.
                renderer.setDocumentFromString(htmlCSSProcessService.process(expectedHtml, (css != null ? css : ""), Document.OutputSettings.Syntax.xml));

                // layout() has to run before createPDF() writes the pages into bos.
                renderer.layout();
                renderer.createPDF(bos);
            } catch (RuntimeException | DocumentException e) {
                LOG.error(e.getMessage(), e);
                return null;
            } finally {
                try {
                    // Closing a ByteArrayOutputStream has no effect on its buffer, so
                    // toByteArray() still returns the rendered PDF afterwards.
                    bos.close();
                } catch (IOException ioex) {
                    LOG.error(ioex.getMessage(), ioex);
                }
            }

            LOG.debug("PDF Created!");
            return bos.toByteArray();
        }

        LOG.debug("Site is null or has no invoice page set - skip generating invoice");
        return null;
    }

    protected String getHTMLForInvoice(final String code) throws IOException {
        // The URL is the site's absolute address for invoice/ followed by the code, built with an
        // empty parameter map.
        URL url = new URL(siteService.getAbsoluteUrl("invoice/" + code, CollectionUtils.toMultiValueMap(new HashMap<>()), true, false, true));
        URLConnection con = url.openConnection();
        InputStream in = con.getInputStream();
        String encoding = con.getContentEncoding();
        // if there is no encoding set, we'll use UTF-8 by default
        encoding = encoding == null ? StandardCharsets.UTF_8.name() : encoding;
        // The whole response body is read into a String using the chosen encoding name.
        return IOUtils.toString(in, encoding);
    }
}
