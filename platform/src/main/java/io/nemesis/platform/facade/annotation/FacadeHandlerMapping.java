package io.nemesis.platform.facade.annotation;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.service.security.PlatformUserDetailsService;
import io.nemesis.platform.core.service.user.UserService;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.annotation.security.RolesAllowed;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.SmartInitializingSingleton;
import org.springframework.core.annotation.AnnotatedElementUtils;
import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.mvc.method.RequestMappingInfo;
import org.springframework.web.servlet.mvc.method.annotation.RequestMappingHandlerMapping;

/**
 * Serves the mapped methods of each {@link FacadeRestResource} bean under {@link #PREFIX} plus the
 * bean's path, with Ant-style path patterns. It looks for them once all beans exist, as facades are
 * mostly declared by their interfaces. A method's {@link RolesAllowed}, or its class's, holds for the
 * calls over HTTP (a caller without the role, a guest too, is answered 403); a facade that calls another keeps the caller's rights.
 */
public class FacadeHandlerMapping extends RequestMappingHandlerMapping implements SmartInitializingSingleton {

    public static final String NAME = "facadeHandlerMapping";

    public static final String PREFIX = "/facade";

    public FacadeHandlerMapping() {
        setInterceptors(new RolesAllowedInterceptor());
    }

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

    /**
     * The roles of a caller are those of its login and those of the groups of the current user, the
     * anonymous customer when nobody is logged in.
     */
    private final class RolesAllowedInterceptor implements HandlerInterceptor {

        @Override
        public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws IOException {
            if (handler instanceof HandlerMethod) {
                HandlerMethod method = (HandlerMethod) handler;
                RolesAllowed roles = AnnotatedElementUtils.hasAnnotation(method.getMethod(), RolesAllowed.class)
                        ? AnnotatedElementUtils.findMergedAnnotation(method.getMethod(), RolesAllowed.class)
                        : AnnotatedElementUtils.findMergedAnnotation(method.getBeanType(), RolesAllowed.class);
                if (roles != null && Arrays.stream(roles.value()).noneMatch(grantedRoles()::contains)) {
                    response.sendError(HttpServletResponse.SC_FORBIDDEN, "Access is denied");
                    return false;
                }
            }
            return true;
        }

        private Set<String> grantedRoles() {
            Set<String> granted = new HashSet<>();
            Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
            if (authentication != null && !(authentication instanceof AnonymousAuthenticationToken)) {
                authentication.getAuthorities().forEach(authority -> granted.add(authority.getAuthority()));
            }
            new TransactionTemplate(obtainApplicationContext().getBean(PlatformTransactionManager.class)).executeWithoutResult(status -> {
                UserEntityDefinition user = obtainApplicationContext().getBean(UserService.NAME, UserService.class).getCurrentUser();
                if (user != null) {
                    PlatformUserDetailsService.getAuthorities(user).forEach(authority -> granted.add(authority.getAuthority()));
                }
            });
            return granted;
        }
    }
}
