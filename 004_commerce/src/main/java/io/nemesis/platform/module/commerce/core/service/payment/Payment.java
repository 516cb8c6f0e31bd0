package io.nemesis.platform.module.commerce.core.service.payment;

import java.util.Map;

/**
 * A payment started at a provider: where the customer is sent and with which parameters.
 */
public class Payment {

    private String postUrl;

    private Map<String, String> parameters;

    public String getPostUrl() {
        return postUrl;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public Map<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }
}
