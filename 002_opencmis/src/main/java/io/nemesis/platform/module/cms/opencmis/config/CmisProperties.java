package io.nemesis.platform.module.cms.opencmis.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Settings of the CMIS server: the path its bindings are served under, and the folder, within the
 * platform's file storage, that is the repository's root folder.
 */
@ConfigurationProperties(prefix = "nemesis.cmis")
public class CmisProperties {

    private String path = "/cmis";

    private String rootFolder = "cmis";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRootFolder() {
        return rootFolder;
    }

    public void setRootFolder(String rootFolder) {
        this.rootFolder = rootFolder;
    }
}
