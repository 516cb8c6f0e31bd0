package io.nemesis.platform.module.cms.storefront.renderer;

/**
 * A widget's view could not be included in the page.
 */
public class ViewRenderIncludeException extends Exception {

    private static final long serialVersionUID = 1L;

    public ViewRenderIncludeException(String message, Throwable cause) {
        super(message, cause);
    }
}
