/*
 * Collects one widget type's script and style sheet bundles, grouped by channel name. A channel is
 * created on its first lookup and kept in a map, so normal(), mobile() and channel(name) with the
 * same name return the same Channel. A Channel's js and css calls append bundles in call order,
 * and end() returns the owning populator so that a builder chain can go on.
 */
package io.nemesis.platform.util.resource;

import io.nemesis.platform.util.resource.ResourceBundleBuilders.ResourceBundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The scripts and style sheets of a widget type, per channel ({@value #NORMAL} or {@value #MOBILE}).
 */
public class WidgetResourceBundlePopulator {

    public static final String NORMAL = "normal";
    public static final String MOBILE = "mobile";

    private final String widgetEntityName;

    private final Map<String, Channel> channels = new HashMap<>();

    /**
     * Package-private, so instances come from ResourceBundleBuilders.widget. A null name means
     * bundles of no widget type.
     */
    WidgetResourceBundlePopulator(String widgetEntityName) {
        this.widgetEntityName = widgetEntityName;
    }

    public Channel normal() {
        return channel(NORMAL);
    }

    public Channel mobile() {
        return channel(MOBILE);
    }

    public String getWidgetEntityName() {
        return widgetEntityName;
    }

    public Channel channel(String name) {
        // computeIfAbsent stores an empty channel for an unknown name, so this never returns null
        // and a later lookup sees the same object.
        return channels.computeIfAbsent(name, key -> new Channel());
    }

    public final class Channel {

        private final List<ResourceBundle> scripts = new ArrayList<>();

        private final List<ResourceBundle> styles = new ArrayList<>();

        public Channel js(ResourceBundle script) {
            scripts.add(script);
            return this;
        }

        public Channel css(ResourceBundle style) {
            styles.add(style);
            return this;
        }

        public WidgetResourceBundlePopulator end() {
            return WidgetResourceBundlePopulator.this;
        }

        public List<ResourceBundle> getScripts() {
            // Returns the live list, so additions made later through js appear in it.
            return scripts;
        }

        public List<ResourceBundle> getStyles() {
            return styles;
        }
    }
}
