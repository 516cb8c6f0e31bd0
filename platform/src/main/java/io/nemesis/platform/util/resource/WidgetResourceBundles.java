package io.nemesis.platform.util.resource;

import io.nemesis.platform.core.definition.user.UiExperienceLevelDefinition;
import io.nemesis.platform.core.service.user.UiExperienceService;
import io.nemesis.platform.util.resource.ResourceBundleBuilders.ResourceBundle;
import io.nemesis.platform.util.resource.WidgetResourceBundlePopulator.Channel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.springframework.beans.factory.ObjectProvider;

/**
 * The scripts and style sheets that a page takes, from the {@link WidgetResourceBundlePopulator}
 * beans: those of the visitor's channel (mobile for a mobile experience) that are global or belong
 * to a widget type on the page, each bundle once, in the order of the populators.
 */
public class WidgetResourceBundles {

    public static final String NAME = "widgetResourceBundles";

    private final ObjectProvider<WidgetResourceBundlePopulator> populators;

    private final UiExperienceService uiExperienceService;

    public WidgetResourceBundles(ObjectProvider<WidgetResourceBundlePopulator> populators, UiExperienceService uiExperienceService) {
        this.populators = populators;
        this.uiExperienceService = uiExperienceService;
    }

    public List<String> getScripts(Collection<String> widgetEntityNames) {
        return paths(widgetEntityNames, Channel::getScripts);
    }

    public List<String> getStyles(Collection<String> widgetEntityNames) {
        return paths(widgetEntityNames, Channel::getStyles);
    }

    private List<String> paths(Collection<String> widgetEntityNames, Function<Channel, List<ResourceBundle>> kind) {
        String channel = uiExperienceService.getUiExperienceLevel() == UiExperienceLevelDefinition.Values.MOBILE
                ? WidgetResourceBundlePopulator.MOBILE : WidgetResourceBundlePopulator.NORMAL;
        Map<String, String> paths = new LinkedHashMap<>();
        populators.orderedStream().forEach(populator -> kind.apply(populator.channel(channel)).stream()
                .filter(bundle -> bundle.isGlobal() || widgetEntityNames.contains(populator.getWidgetEntityName()))
                .forEach(bundle -> paths.putIfAbsent(bundle.getName(), bundle.getPath())));
        return new ArrayList<>(paths.values());
    }
}
