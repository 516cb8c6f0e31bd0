package io.nemesis.platform.facade.breadcrumb.dto;

import java.io.Serializable;

/**
 * One step of a breadcrumb trail: its name and the URL it leads to.
 */
public class BreadcrumbDto implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
