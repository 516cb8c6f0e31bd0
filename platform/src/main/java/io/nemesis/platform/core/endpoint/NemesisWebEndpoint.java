package io.nemesis.platform.core.endpoint;

/**
 * A web endpoint that a module serves: its absolute URL and the label it is known by.
 */
public class NemesisWebEndpoint {

    private final String url;

    private final String label;

    public NemesisWebEndpoint(String url, String label) {
        this.url = url;
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public String getLabel() {
        return label;
    }
}
