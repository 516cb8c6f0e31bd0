package io.nemesis.platform.util.version;

/**
 * The platform's version, as its build wrote it into the jar.
 */
public final class NemesisVersion {

    private NemesisVersion() {
    }

    public static String getVersion() {
        String version = NemesisVersion.class.getPackage().getImplementationVersion();
        return version != null ? version : "development";
    }
}
