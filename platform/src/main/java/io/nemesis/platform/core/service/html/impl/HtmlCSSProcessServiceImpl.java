package io.nemesis.platform.core.service.html.impl;

import io.nemesis.platform.core.service.html.HtmlCSSProcessService;

import org.jsoup.Jsoup;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Entities;

/**
 * jsoup: parses the HTML, adds the style sheet as a style element of the head, and writes the
 * document in the syntax, with characters that the syntax cannot name escaped as numbers.
 */
public class HtmlCSSProcessServiceImpl implements HtmlCSSProcessService {

    @Override
    public String process(String html, String css, Document.OutputSettings.Syntax syntax) {
        Document document = Jsoup.parse(html);
        if (!css.isEmpty()) {
            document.head().appendElement("style").attr("type", "text/css").appendChild(new DataNode(css));
        }
        document.outputSettings().syntax(syntax).escapeMode(Entities.EscapeMode.xhtml);
        return document.outerHtml();
    }
}
