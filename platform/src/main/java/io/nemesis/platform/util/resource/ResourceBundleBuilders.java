package io.nemesis.platform.util.resource;

/**
 * Builds the script and style sheet bundles of widget types, e.g.
 * {@code widget("x").normal().js(resource("a").map("/resources/x/a.js").dashMin().global().bundle()).end()}.
 */
public final class ResourceBundleBuilders {

    private ResourceBundleBuilders() {
    }

    public static WidgetResourceBundlePopulator widget(String widgetEntityName) {
        return new WidgetResourceBundlePopulator(widgetEntityName);
    }

    /**
     * Bundles of no widget type: a page takes those that are global.
     */
    public static WidgetResourceBundlePopulator widget() {
        return widget(null);
    }

    public static ResourceBuilder resource(String name) {
        return new ResourceBuilder(name);
    }

    public static WebjarBuilder webjars(String webjar) {
        return new WebjarBuilder(webjar);
    }

    /**
     * A file of a webjar, served under {@code /webjars/<webjar>/}.
     */
    public static final class WebjarBuilder {

        private final String webjar;

        private WebjarBuilder(String webjar) {
            this.webjar = webjar;
        }

        public String path(String path) {
            return "/webjars/" + webjar + "/" + (path.startsWith("/") ? path.substring(1) : path);
        }
    }

    public static final class ResourceBuilder {

        private final String name;

        private String path;

        private String minPath;

        private boolean global;

        private ResourceBuilder(String name) {
            this.name = name;
        }

        public ResourceBuilder map(String path) {
            this.path = path;
            return this;
        }

        /**
         * The minified file is beside it, with {@code -min} before the extension.
         */
        public ResourceBuilder dashMin() {
            int dot = path.lastIndexOf('.');
            minPath = dot < 0 ? path + "-min" : path.substring(0, dot) + "-min" + path.substring(dot);
            return this;
        }

        /**
         * The file is minified already.
         */
        public ResourceBuilder sameMin() {
            minPath = path;
            return this;
        }

        /**
         * Every page takes it, not only those that show the widget.
         */
        public ResourceBuilder global() {
            global = true;
            return this;
        }

        public ResourceBundle bundle() {
            return new ResourceBundle(name, path, minPath, global);
        }
    }

    public static final class ResourceBundle {

        private final String name;

        private final String path;

        private final String minPath;

        private final boolean global;

        private ResourceBundle(String name, String path, String minPath, boolean global) {
            this.name = name;
            this.path = path;
            this.minPath = minPath;
            this.global = global;
        }

        public String getName() {
            return name;
        }

        public String getPath() {
            return path;
        }

        public String getMinPath() {
            return minPath;
        }

        public boolean isGlobal() {
            return global;
        }
    }
}
