package io.nemesis.platform.core.definition;

/**
 * The naming rule that ties a definition to its generated class, the same rule the mix-in
 * processor writes by: {@code P.definition[.sub].XDefinition} gives {@code P.entity[.sub].X}, and
 * {@code P.XDtoDefinition} gives {@code P.XDto}.
 */
public class EntityMixInConfiguration {

    private static final String SUFFIX = "Definition";

    public String getTargetClassName(Class<?> definition) {
        String pkg = definition.getPackage().getName();
        String simple = definition.getName().substring(pkg.length() + 1).replace('$', '_');
        if (simple.endsWith("Dto" + SUFFIX)) {
            return pkg + "." + simple.substring(0, simple.length() - SUFFIX.length());
        }
        String name = simple.endsWith(SUFFIX) ? simple.substring(0, simple.length() - SUFFIX.length()) : simple;
        String target = ("." + pkg + ".").replaceFirst("\\.definition\\.", ".entity.");
        return target.substring(1) + name;
    }
}
