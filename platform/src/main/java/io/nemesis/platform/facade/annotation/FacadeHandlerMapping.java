package io.nemesis.platform.facade.annotation;

import java.lang.reflect.Method;

import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * Serves the mapped methods of each {@link FacadeRestResource} bean under {@link #PREFIX} plus the
 * bean's path, with Ant-style path patterns. It looks for them once all beans exist, as facades are
 * mostly declared by their interfaces.
 */
public class FacadeHandlerMapping extends RequestMappingHandlerMapping implements SmartInitializingSingleton {

    public static final String NAME = "facadeHandlerMapping";

    public static final String PREFIX = "/facade";

    @Override
    public void afterPropertiesSet() {
        // see afterSingletonsInstantiated
    }

    @Override
    public void afterSingletonsInstantiated() {
        super.afterPropertiesSet();
    }

    @Override
    protected boolean isHandler(Class<?> beanType) {
        return AnnotatedElementUtils.hasAnnotation(beanType, FacadeRestResource.class);
    }

    @Override
    protected RequestMappingInfo getMappingForMethod(Method method, Class<?> handlerType) {
        RequestMappingInfo info = super.getMappingForMethod(method, handlerType);
        if (info == null) {
            return null;
        }
        FacadeRestResource resource = AnnotatedElementUtils.findMergedAnnotation(handlerType, FacadeRestResource.class);
        return RequestMappingInfo.paths(PREFIX + resource.value()).options(getBuilderConfiguration()).build().combine(info);
    }
}
