package io.nemesis.platform.core.service.email;

import java.util.Map;

/**
 * Renders text with the given variables: a template held as a string, or a view template by name.
 */
public interface ContentProvider {

    String NAME = "contentProvider";

    String parseContent(String content, Map<String, Object> context);

    String parseTemplate(String templateName, Map<String, Object> context);
}
