package io.nemesis.platform.core.mixin.processor;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.Modifier;
import javax.lang.model.element.TypeElement;
import javax.lang.model.element.VariableElement;
import javax.lang.model.type.ArrayType;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.ExecutableType;
import javax.lang.model.type.TypeKind;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.type.WildcardType;
import javax.tools.Diagnostic;
import javax.tools.StandardLocation;

/**
 * Writes the classes behind the definition interfaces of every part:
 * <ul>
 * <li>an interface {@code P.definition[.sub].XDefinition} with {@code @Entity} becomes the JPA entity
 * {@code P.entity[.sub].X}, implementing the definition and every {@code @MixIn(XDefinition.class)}
 * interface, extending the class of the {@code @Entity} definition it extends (single table), or
 * {@code core.entity.AbstractEntity} at the root;</li>
 * <li>an enum definition ({@code extends AbstractEntityEnum}, bare {@code @MixIn}) becomes the enum
 * {@code P.entity.X} with the constants of every {@code @MixIn(XDefinition.class)} enum;</li>
 * <li>any other interface with a bare {@code @MixIn} becomes a bean: {@code XDtoDefinition} the
 * class {@code XDto} in the same package, others by the entity naming rule.</li>
 * </ul>
 * Getter/setter pairs become fields that carry the getter's JPA and Hibernate annotations, with
 * classes of definitions rewritten to the generated classes.
 */
@SupportedAnnotationTypes("*")
public class MixInProcessor extends AbstractProcessor {

    static final String MIXIN = "io.nemesis.platform.core.mixin.MixIn";
    static final String ENTITY = "javax.persistence.Entity";
    static final String ENTITY_ENUM = "io.nemesis.platform.core.definition.AbstractEntityEnum";
    static final String ID_DISCRIMINATOR = "io.nemesis.platform.core.entity.annotation.IdDiscriminator";
    static final String BASE_ENTITY = "io.nemesis.platform.core.entity.AbstractEntity";
    static final String INDEX = "META-INF/nemesis/mixins.properties";
    static final String GENERATED = "@javax.annotation.processing.Generated(\"" + MixInProcessor.class.getName() + "\")";

    private static final Set<String> ASSOCIATIONS = Set.of("javax.persistence.ManyToOne", "javax.persistence.OneToOne",
            "javax.persistence.OneToMany", "javax.persistence.ManyToMany");

    private final Map<TypeElement, List<TypeElement>> mixIns = new LinkedHashMap<>();
    private final Map<TypeElement, List<TypeElement>> enumValues = new LinkedHashMap<>();
    private final Set<TypeElement> entities = new LinkedHashSet<>();
    private final Set<TypeElement> enums = new LinkedHashSet<>();
    private final Set<TypeElement> beans = new LinkedHashSet<>();
    private boolean done;

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        if (done || roundEnv.processingOver()) {
            return false;
        }
        done = true;
        List<TypeElement> types = new ArrayList<>();
        for (Element root : roundEnv.getRootElements()) {
            collect(root, types);
        }
        types.sort(Comparator.comparing(t -> t.getQualifiedName().toString()));
        for (TypeElement type : types) {
            classify(type);
        }
        for (TypeElement type : types) {
            TypeElement target = mixInTarget(type);
            if (target == null || target.equals(type)) {
                continue;
            }
            if (type.getKind() == ElementKind.ENUM) {
                enumValues.computeIfAbsent(target, k -> new ArrayList<>()).add(type);
            } else if (type.getKind() == ElementKind.INTERFACE) {
                mixIns.computeIfAbsent(target, k -> new ArrayList<>()).add(type);
            }
        }
        try {
            for (TypeElement e : entities) {
                writeClass(e, true);
            }
            for (TypeElement b : beans) {
                writeClass(b, false);
            }
            for (TypeElement e : enums) {
                writeEnum(e);
            }
            writeIndex(types);
        } catch (IOException ex) {
            processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, "Cannot write a mix-in class: " + ex);
        }
        return false;
    }

    private void collect(Element element, List<TypeElement> into) {
        if (element instanceof TypeElement) {
            into.add((TypeElement) element);
            for (Element inner : element.getEnclosedElements()) {
                collect(inner, into);
            }
        }
    }

    private void classify(TypeElement type) {
        if (type.getKind() != ElementKind.INTERFACE || type.getKind() == ElementKind.ANNOTATION_TYPE) {
            return;
        }
        if (annotation(type, ENTITY) != null) {
            entities.add(type);
            return;
        }
        AnnotationMirror mixIn = annotation(type, MIXIN);
        if (mixIn == null) {
            return;
        }
        TypeElement target = mixInTarget(type);
        if (target != null && !target.equals(type)) {
            return;
        }
        if (isEnumDefinition(type)) {
            enums.add(type);
        } else {
            beans.add(type);
        }
    }

    private boolean isEnumDefinition(TypeElement type) {
        TypeElement entityEnum = processingEnv.getElementUtils().getTypeElement(ENTITY_ENUM);
        return entityEnum != null && !type.equals(entityEnum)
                && processingEnv.getTypeUtils().isSubtype(processingEnv.getTypeUtils().erasure(type.asType()),
                processingEnv.getTypeUtils().erasure(entityEnum.asType()));
    }

    /** The type named by {@code @MixIn(X.class)}, the type itself for a bare or self {@code @MixIn}, else null. */
    private TypeElement mixInTarget(TypeElement type) {
        AnnotationMirror mixIn = annotation(type, MIXIN);
        if (mixIn == null) {
            return null;
        }
        for (Map.Entry<? extends ExecutableElement, ? extends AnnotationValue> e : mixIn.getElementValues().entrySet()) {
            if (e.getKey().getSimpleName().contentEquals("value") && e.getValue().getValue() instanceof DeclaredType) {
                return (TypeElement) ((DeclaredType) e.getValue().getValue()).asElement();
            }
        }
        return type;
    }

    private static AnnotationMirror annotation(Element element, String name) {
        for (AnnotationMirror a : element.getAnnotationMirrors()) {
            if (((TypeElement) a.getAnnotationType().asElement()).getQualifiedName().contentEquals(name)) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- naming

    /** The generated class of a definition, mix-in or enum definition; null for anything else. */
    String generatedName(TypeElement type) {
        TypeElement target = mixInTarget(type);
        if (target != null && !target.equals(type)) {
            return generatedName(target);
        }
        if (type.getKind() != ElementKind.INTERFACE || target == null && annotation(type, ENTITY) == null) {
            return null;
        }
        return targetName(type.getQualifiedName().toString(), packageOf(type));
    }

    static String targetName(String definition, String pkg) {
        String simple = definition.substring(pkg.length() + 1).replace('.', '_');
        if (simple.endsWith("DtoDefinition")) {
            return pkg + "." + simple.substring(0, simple.length() - "Definition".length());
        }
        String name = simple.endsWith("Definition") ? simple.substring(0, simple.length() - "Definition".length()) : simple;
        String target = ("." + pkg + ".").replaceFirst("\\.definition\\.", ".entity.");
        return target.substring(1) + name;
    }

    private String packageOf(TypeElement type) {
        return processingEnv.getElementUtils().getPackageOf(type).getQualifiedName().toString();
    }

    // ---------------------------------------------------------------- classes

    private void writeClass(TypeElement root, boolean entity) throws IOException {
        String name = generatedName(root);
        String pkg = name.substring(0, name.lastIndexOf('.'));
        String simple = name.substring(pkg.length() + 1);
        List<TypeElement> roots = new ArrayList<>();
        roots.add(root);
        roots.addAll(mixIns.getOrDefault(root, List.of()));

        TypeElement superDef = superDefinition(root, entity);
        TypeElement base = superDef == null ? baseEntity(root, entity) : null;
        String superClass = superDef != null ? generatedName(superDef) : base != null ? BASE_ENTITY : null;
        Set<TypeElement> inherited = new LinkedHashSet<>();
        inheritedInterfaces(root, entity, inherited);

        Map<String, Property> properties = new TreeMap<>();
        Set<String> inheritedNames = new LinkedHashSet<>();
        for (TypeElement i : inherited) {
            for (Element m : i.getEnclosedElements()) {
                if (m.getKind() == ElementKind.METHOD) {
                    inheritedNames.add(m.getSimpleName().toString());
                }
            }
        }
        Map<String, AnnotationMirror> classAnnotations = new LinkedHashMap<>();
        for (TypeElement r : roots) {
            DeclaredType rootType = (DeclaredType) r.asType();
            Set<TypeElement> own = new LinkedHashSet<>();
            closure(r, own);
            own.removeAll(inherited);
            for (TypeElement i : own) {
                if (entity) {
                    for (AnnotationMirror a : i.getAnnotationMirrors()) {
                        String type = annotationName(a);
                        if (copied(type) && (!type.equals(ENTITY) || i.equals(root))) {
                            classAnnotations.putIfAbsent(type, a);
                        }
                    }
                }
                for (Element m : i.getEnclosedElements()) {
                    if (m.getKind() == ElementKind.METHOD && m.getModifiers().contains(Modifier.ABSTRACT)
                            && !inheritedNames.contains(m.getSimpleName().toString())) {
                        ExecutableElement method = (ExecutableElement) m;
                        ExecutableType type = (ExecutableType) processingEnv.getTypeUtils().asMemberOf(rootType, method);
                        accessor(method, type, properties);
                    }
                }
            }
        }

        StringBuilder out = new StringBuilder();
        out.append("package ").append(pkg).append(";\n\n");
        out.append(GENERATED).append('\n');
        if (entity) {
            for (AnnotationMirror a : classAnnotations.values()) {
                out.append(annotationSource(a)).append('\n');
            }
            if (superDef == null && !classAnnotations.containsKey("javax.persistence.Inheritance")) {
                out.append("@javax.persistence.Inheritance(strategy = javax.persistence.InheritanceType.SINGLE_TABLE)\n");
            }
        }
        out.append("public class ").append(simple);
        if (superClass != null) {
            out.append(" extends ").append(superClass);
        }
        out.append(" implements ");
        for (TypeElement r : roots) {
            out.append(r.getQualifiedName()).append(", ");
        }
        out.append("java.io.Serializable {\n\n    private static final long serialVersionUID = 1L;\n");
        for (Property p : properties.values()) {
            p.writeField(out, entity);
        }
        for (Property p : properties.values()) {
            p.writeMethods(out);
            p.writePut(out);
        }
        AnnotationMirror discriminator = entity ? annotation(root, ID_DISCRIMINATOR) : null;
        if (discriminator != null) {
            out.append("\n    @Override\n    public int getIdDiscriminator() {\n        return ")
                    .append(discriminator.getElementValues().values().iterator().next().getValue()).append(";\n    }\n");
        }
        out.append("}\n");
        write(name, out);
    }

    /** The nearest interface above {@code root} that is generated as well (an @Entity one for entities). */
    private TypeElement superDefinition(TypeElement root, boolean entity) {
        Deque<TypeElement> queue = new ArrayDeque<>();
        Set<TypeElement> seen = new LinkedHashSet<>();
        queue.add(root);
        while (!queue.isEmpty()) {
            TypeElement t = queue.poll();
            for (TypeMirror i : t.getInterfaces()) {
                TypeElement s = (TypeElement) ((DeclaredType) i).asElement();
                if (!seen.add(s)) {
                    continue;
                }
                boolean generated = entity ? annotation(s, ENTITY) != null
                        : annotation(s, MIXIN) != null && s.equals(mixInTarget(s)) && !isEnumDefinition(s);
                if (generated) {
                    return s;
                }
                queue.add(s);
            }
        }
        return null;
    }

    /** Every interface that the super classes of the generated class of {@code def} implement. */
    private void inheritedInterfaces(TypeElement def, boolean entity, Set<TypeElement> into) {
        TypeElement superDef = superDefinition(def, entity);
        if (superDef != null) {
            closure(superDef, into);
            for (TypeElement m : mixIns.getOrDefault(superDef, List.of())) {
                closure(m, into);
            }
            inheritedInterfaces(superDef, entity, into);
        } else if (baseEntity(def, entity) != null) {
            for (TypeMirror i : baseEntity(def, entity).getInterfaces()) {
                closure((TypeElement) ((DeclaredType) i).asElement(), into);
            }
        }
    }

    /** The mapped superclass of a root entity, for definitions of entities with a platform id. */
    private TypeElement baseEntity(TypeElement def, boolean entity) {
        TypeElement base = entity ? processingEnv.getElementUtils().getTypeElement(BASE_ENTITY) : null;
        if (base == null) {
            return null;
        }
        for (TypeMirror i : base.getInterfaces()) {
            if (!processingEnv.getTypeUtils().isSubtype(processingEnv.getTypeUtils().erasure(def.asType()),
                    processingEnv.getTypeUtils().erasure(i))) {
                return null;
            }
        }
        return base;
    }

    private void closure(TypeElement type, Set<TypeElement> into) {
        if (type.getKind() != ElementKind.INTERFACE || !into.add(type)) {
            return;
        }
        for (TypeMirror i : type.getInterfaces()) {
            closure((TypeElement) ((DeclaredType) i).asElement(), into);
        }
    }

    private void accessor(ExecutableElement method, ExecutableType type, Map<String, Property> properties) {
        String name = method.getSimpleName().toString();
        List<? extends TypeMirror> params = type.getParameterTypes();
        if (params.isEmpty() && type.getReturnType().getKind() != TypeKind.VOID
                && (name.startsWith("get") && name.length() > 3 || name.startsWith("is") && name.length() > 2)) {
            Property p = property(properties, propertyName(name));
            p.getter = name;
            p.type = p.type == null || processingEnv.getTypeUtils().isAssignable(type.getReturnType(), p.type)
                    ? type.getReturnType() : p.type;
            p.annotate(method);
        } else if (params.size() == 1 && name.startsWith("set") && name.length() > 3) {
            property(properties, decapitalize(name.substring(3))).setters.add(params.get(0));
        } else if (params.size() == 1 && name.startsWith("get") && isLocale(params.get(0))) {
            property(properties, decapitalize(name.substring(3))).localizedGet = true;
        } else if (params.size() == 2 && name.startsWith("set") && isLocale(params.get(0))) {
            property(properties, decapitalize(name.substring(3))).localizedSet = true;
        } else if (params.size() == 2 && name.startsWith("set") && name.endsWith("Value")) {
            Property p = property(properties, decapitalize(name.substring(3, name.length() - "Value".length())));
            p.put = name;
            p.putType = type;
        } else if (params.size() == 1 && name.startsWith("get") && name.endsWith("Value")) {
            Property p = property(properties, decapitalize(name.substring(3, name.length() - "Value".length())));
            p.lookup = name;
            p.lookupType = type;
        } else {
            processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                    "No mix-in rule implements " + name + " of " + method.getEnclosingElement(), method);
        }
    }

    private Property property(Map<String, Property> properties, String name) {
        return properties.computeIfAbsent(name, Property::new);
    }

    private static String propertyName(String getter) {
        return decapitalize(getter.substring(getter.startsWith("is") ? 2 : 3));
    }

    private static String decapitalize(String name) {
        if (name.length() > 1 && Character.isUpperCase(name.charAt(1)) && Character.isUpperCase(name.charAt(0))) {
            return name;
        }
        return Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    private boolean isLocale(TypeMirror type) {
        return type.toString().equals("java.util.Locale");
    }

    private static boolean copied(String annotation) {
        return annotation.startsWith("javax.persistence.") || annotation.startsWith("org.hibernate.annotations.");
    }

    private static String annotationName(AnnotationMirror a) {
        return ((TypeElement) a.getAnnotationType().asElement()).getQualifiedName().toString();
    }

    /** The generated enum of an enum definition type, else null. */
    private String enumOf(TypeMirror type) {
        if (type.getKind() == TypeKind.DECLARED) {
            TypeElement e = (TypeElement) ((DeclaredType) type).asElement();
            if (e.getKind() == ElementKind.INTERFACE && isEnumDefinition(e) && annotation(e, MIXIN) != null
                    && e.equals(mixInTarget(e))) {
                return generatedName(e);
            }
        }
        return null;
    }

    /** A getter/setter property of a generated class. */
    private final class Property {
        final String name;
        String getter;
        TypeMirror type;
        final List<TypeMirror> setters = new ArrayList<>();
        final Map<String, AnnotationMirror> annotations = new LinkedHashMap<>();
        boolean localizedGet;
        boolean localizedSet;
        String lookup;
        ExecutableType lookupType;
        String put;
        ExecutableType putType;

        Property(String name) {
            this.name = name;
        }

        void annotate(ExecutableElement getter) {
            for (AnnotationMirror a : getter.getAnnotationMirrors()) {
                if (copied(annotationName(a))) {
                    annotations.putIfAbsent(annotationName(a), a);
                }
            }
        }

        String field() {
            return SourceVersion.isName(name) ? name : "_" + name;
        }

        String fieldType() {
            if (type == null) {
                return setters.isEmpty() ? "java.lang.Object" : typeSource(setters.get(0));
            }
            String generatedEnum = enumOf(type);
            return generatedEnum != null ? generatedEnum : typeSource(type);
        }

        void writeField(StringBuilder out, boolean entity) {
            out.append('\n');
            if (entity) {
                for (AnnotationMirror a : annotations.values()) {
                    out.append("    ").append(annotationSource(a, ASSOCIATIONS.contains(annotationName(a)) ? type : null))
                            .append('\n');
                }
            }
            out.append("    private ").append(fieldType()).append(' ').append(field()).append(";\n");
        }

        void writeMethods(StringBuilder out) {
            String field = field();
            if (getter != null) {
                out.append("\n    @Override\n    public ").append(fieldType()).append(' ').append(getter)
                        .append("() {\n        return ").append(field).append(";\n    }\n");
            }
            Set<String> written = new LinkedHashSet<>();
            for (TypeMirror setter : setters) {
                String param = typeSource(setter);
                if (!written.add(processingEnv.getTypeUtils().erasure(setter).toString())) {
                    continue;
                }
                String generatedEnum = enumOf(setter);
                String value = generatedEnum != null ? generatedEnum + ".valueOf(value)"
                        : param.equals(fieldType()) ? "value" : "(" + fieldType() + ") value";
                out.append("\n    @Override\n    public void set").append(capitalized()).append('(').append(param)
                        .append(" value) {\n        this.").append(field).append(" = ").append(value).append(";\n    }\n");
            }
            String valueType = mapValueType();
            if (localizedGet) {
                out.append("\n    @Override\n    public String get").append(capitalized())
                        .append("(java.util.Locale locale) {\n        ").append(valueType).append(" value = ").append(field)
                        .append(" == null ? null : ").append(field).append(".get(locale);\n")
                        .append("        return value == null ? null : value.getValue();\n    }\n");
            }
            if (localizedSet) {
                out.append("\n    @Override\n    public void set").append(capitalized())
                        .append("(java.util.Locale locale, String value) {\n        if (").append(field)
                        .append(" == null) {\n            ").append(field).append(" = new java.util.HashMap<>();\n        }\n        ")
                        .append(field).append(".put(locale, new ").append(valueType).append("(value));\n    }\n");
            }
            if (lookup != null) {
                TypeMirror key = lookupType.getParameterTypes().get(0);
                out.append("\n    @Override\n    public ").append(typeSource(lookupType.getReturnType())).append(' ')
                        .append(lookup).append('(').append(typeSource(key)).append(" key) {\n        return ")
                        .append(field).append(" == null ? null : ").append(field).append(".get(key);\n    }\n");
            }
        }

        void writePut(StringBuilder out) {
            if (put == null) {
                return;
            }
            String field = field();
            out.append("\n    @Override\n    public void ").append(put).append('(')
                    .append(typeSource(putType.getParameterTypes().get(0))).append(" key, ")
                    .append(typeSource(putType.getParameterTypes().get(1))).append(" value) {\n        if (").append(field)
                    .append(" == null) {\n            ").append(field).append(" = new java.util.HashMap<>();\n        }\n        ")
                    .append(field).append(".put(key, value);\n    }\n");
        }

        String mapValueType() {
            if (type instanceof DeclaredType && ((DeclaredType) type).getTypeArguments().size() == 2) {
                return typeSource(((DeclaredType) type).getTypeArguments().get(1));
            }
            return "io.nemesis.platform.core.entity.i18n.LocalizedValue";
        }

        String capitalized() {
            return Character.toUpperCase(name.charAt(0)) + name.substring(1);
        }
    }

    // ---------------------------------------------------------------- enums

    private void writeEnum(TypeElement definition) throws IOException {
        String name = generatedName(definition);
        String pkg = name.substring(0, name.lastIndexOf('.'));
        String simple = name.substring(pkg.length() + 1);
        Set<String> constants = new LinkedHashSet<>();
        List<TypeElement> values = new ArrayList<>(enumValues.getOrDefault(definition, List.of()));
        values.sort(Comparator.comparing((TypeElement v) -> !v.getEnclosingElement().equals(definition)));
        for (TypeElement v : values) {
            for (Element c : v.getEnclosedElements()) {
                if (c.getKind() == ElementKind.ENUM_CONSTANT) {
                    constants.add(c.getSimpleName().toString());
                }
            }
        }
        String def = definition.getQualifiedName().toString();
        StringBuilder out = new StringBuilder();
        out.append("package ").append(pkg).append(";\n\n").append(GENERATED).append('\n')
                .append("@").append(MIXIN).append('(').append(def).append(".class)\n")
                .append("public enum ").append(simple).append(" implements ").append(def).append(" {\n\n    ")
                .append(String.join(", ", constants)).append(";\n\n")
                .append("    /** Converts any constant of the definition to this enum by name; null maps to null. */\n")
                .append("    public static ").append(simple).append(" valueOf(").append(def).append(" value) {\n")
                .append("        if (value instanceof ").append(simple).append(") {\n            return (").append(simple)
                .append(") value;\n        }\n        return value == null ? null : ").append(simple)
                .append(".valueOf(value.name());\n    }\n}\n");
        write(name, out);
    }

    /**
     * Writes {@link #INDEX}: a line {@code definition=generated class} for each definition and
     * mix-in of this compilation, for the run-time model to register them all.
     */
    private void writeIndex(List<TypeElement> types) throws IOException {
        StringBuilder index = new StringBuilder();
        for (TypeElement type : types) {
            String generated = type.getKind() == ElementKind.INTERFACE ? generatedName(type) : null;
            if (generated != null) {
                index.append(processingEnv.getElementUtils().getBinaryName(type)).append('=').append(generated).append('\n');
            }
        }
        try (Writer w = processingEnv.getFiler().createResource(StandardLocation.CLASS_OUTPUT, "", INDEX).openWriter()) {
            w.write(index.toString());
        }
    }

    // ---------------------------------------------------------------- source text

    private void write(String name, StringBuilder source) throws IOException {
        try (Writer w = processingEnv.getFiler().createSourceFile(name).openWriter()) {
            w.write(source.toString());
        }
    }

    /** Source text of a type; type variables print as their erasure. */
    String typeSource(TypeMirror type) {
        switch (type.getKind()) {
            case DECLARED: {
                DeclaredType d = (DeclaredType) type;
                StringBuilder s = new StringBuilder(((TypeElement) d.asElement()).getQualifiedName());
                if (!d.getTypeArguments().isEmpty()) {
                    s.append('<');
                    for (int i = 0; i < d.getTypeArguments().size(); i++) {
                        s.append(i > 0 ? ", " : "").append(typeSource(d.getTypeArguments().get(i)));
                    }
                    s.append('>');
                }
                return s.toString();
            }
            case ARRAY:
                return typeSource(((ArrayType) type).getComponentType()) + "[]";
            case WILDCARD: {
                WildcardType w = (WildcardType) type;
                if (w.getExtendsBound() != null) {
                    return "? extends " + typeSource(w.getExtendsBound());
                }
                return w.getSuperBound() != null ? "? super " + typeSource(w.getSuperBound()) : "?";
            }
            case TYPEVAR:
                return typeSource(processingEnv.getTypeUtils().erasure(type));
            default:
                return type.toString();
        }
    }

    String annotationSource(AnnotationMirror a) {
        return annotationSource(a, null);
    }

    /**
     * Source text of an annotation. The targetEntity of an association to a definition is the class
     * generated for the property's own (element) type, which the definitions' facets leave generic.
     */
    String annotationSource(AnnotationMirror a, TypeMirror associated) {
        String generated = null;
        if (associated instanceof DeclaredType) {
            List<? extends TypeMirror> args = ((DeclaredType) associated).getTypeArguments();
            TypeMirror element = args.isEmpty() ? associated : args.get(args.size() - 1);
            generated = element.getKind() == TypeKind.DECLARED
                    ? generatedName((TypeElement) ((DeclaredType) element).asElement()) : null;
        }
        StringBuilder s = new StringBuilder("@").append(annotationName(a)).append('(');
        boolean first = true;
        for (Map.Entry<? extends ExecutableElement, ? extends AnnotationValue> e : a.getElementValues().entrySet()) {
            String key = e.getKey().getSimpleName().toString();
            if (generated == null || !key.equals("targetEntity")) {
                s.append(first ? "" : ", ").append(key).append(" = ").append(valueSource(e.getValue()));
                first = false;
            }
        }
        if (generated != null) {
            s.append(first ? "" : ", ").append("targetEntity = ").append(generated).append(".class");
        }
        return s.append(')').toString();
    }

    private String valueSource(AnnotationValue value) {
        Object v = value.getValue();
        if (v instanceof String) {
            return quote((String) v, '"');
        } else if (v instanceof Character) {
            return quote(v.toString(), '\'');
        } else if (v instanceof Long) {
            return v + "L";
        } else if (v instanceof Float) {
            return v + "F";
        } else if (v instanceof TypeMirror) {
            TypeMirror t = (TypeMirror) v;
            String generated = t.getKind() == TypeKind.DECLARED
                    ? generatedName((TypeElement) ((DeclaredType) t).asElement()) : null;
            return (generated != null ? generated : typeSource(processingEnv.getTypeUtils().erasure(t))) + ".class";
        } else if (v instanceof VariableElement) {
            VariableElement c = (VariableElement) v;
            return ((TypeElement) c.getEnclosingElement()).getQualifiedName() + "." + c.getSimpleName();
        } else if (v instanceof AnnotationMirror) {
            return annotationSource((AnnotationMirror) v);
        } else if (v instanceof List) {
            StringBuilder s = new StringBuilder("{");
            boolean first = true;
            for (Object item : (List<?>) v) {
                s.append(first ? "" : ", ").append(valueSource((AnnotationValue) item));
                first = false;
            }
            return s.append('}').toString();
        }
        return String.valueOf(v);
    }

    private static String quote(String text, char quote) {
        StringBuilder s = new StringBuilder().append(quote);
        for (char c : text.toCharArray()) {
            switch (c) {
                case '"': s.append(quote == '"' ? "\\\"" : "\""); break;
                case '\'': s.append(quote == '\'' ? "\\'" : "'"); break;
                case '\\': s.append("\\\\"); break;
                case '\n': s.append("\\n"); break;
                case '\r': s.append("\\r"); break;
                case '\t': s.append("\\t"); break;
                default:
                    if (c < 0x20 || c > 0x7e) {
                        s.append(String.format("\\u%04x", (int) c));
                    } else {
                        s.append(c);
                    }
            }
        }
        return s.append(quote).toString();
    }
}
