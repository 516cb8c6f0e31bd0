package io.nemesis.platform.core.service.html;

import org.jsoup.nodes.Document;

/**
 * Joins an HTML document and a style sheet into one document.
 */
public interface HtmlCSSProcessService {

    String NAME = "htmlCSSProcessService";

    /**
     * @return the document with the style sheet in its head, written in the syntax (XHTML for
     * {@link Document.OutputSettings.Syntax#xml})
     */
    String process(String html, String css, Document.OutputSettings.Syntax syntax);
}
