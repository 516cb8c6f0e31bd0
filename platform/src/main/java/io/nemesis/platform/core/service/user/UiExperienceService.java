/*
 * The session attribute written by setOverrideUiExperienceLevel is checked first on every call,
 * and the request comes from Spring's thread-bound request context.
 */
package io.nemesis.platform.core.service.user;

import io.nemesis.platform.core.definition.user.UiExperienceLevelDefinition;
import io.nemesis.platform.core.service.core.SessionService;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.springframework.web.context.request.RequestAttributes;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * The kind of user interface the visitor gets: the level the session overrides it with, else
 * mobile for a browser that says it is a mobile one, else desktop.
 */
public class UiExperienceService {

    public static final String NAME = "uiExperienceService";

    static final String OVERRIDE_SESSION_ATTRIBUTE = "uiExperienceLevel";

    @Resource(name = SessionService.NAME)
    private SessionService sessionService;

    public UiExperienceLevelDefinition getUiExperienceLevel() {
        Object override = sessionService.getAttribute(OVERRIDE_SESSION_ATTRIBUTE);
        // Any value that is not a level, null included, is ignored and detection falls through to
        // the request.
        if (override instanceof UiExperienceLevelDefinition) {
            return (UiExperienceLevelDefinition) override;
        }
        RequestAttributes attributes = RequestContextHolder.getRequestAttributes();
        // Outside a servlet request, such as on a background thread, there is no request and the
        // result is desktop.
        HttpServletRequest request = attributes instanceof ServletRequestAttributes
                ? ((ServletRequestAttributes) attributes).getRequest() : null;
        String agent = request == null ? null : request.getHeader("User-Agent");
        // The match is case-sensitive and may fall anywhere in the header, so an agent containing
        // Mobi gives MOBILE and one with only mobi gives DESKTOP.
        return agent != null && agent.contains("Mobi") ? UiExperienceLevelDefinition.Values.MOBILE
                : UiExperienceLevelDefinition.Values.DESKTOP;
    }

    public void setOverrideUiExperienceLevel(UiExperienceLevelDefinition level) {
        sessionService.setAttribute(OVERRIDE_SESSION_ATTRIBUTE, level);
    }
}
