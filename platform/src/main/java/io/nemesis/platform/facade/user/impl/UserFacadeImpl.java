/*
 * Gives callers the signed-in user in a type of their choice and applies that user's locale at
 * login, using platform services injected by bean name. getCurrentUser fetches the current user
 * entity from the user service and converts it through the conversion service, inside a read-only
 * transaction. loginSuccess reads the same current user and passes its session locale to the i18n
 * service. The getters expose the injected services, so subclasses can reach them.
 */
package io.nemesis.platform.facade.user.impl;

import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.core.service.user.UserService;
import io.nemesis.platform.facade.user.UserFacade;

import javax.annotation.Resource;

import org.springframework.transaction.annotation.Transactional;

/**
 * The base of the user facades.
 */
public class UserFacadeImpl implements UserFacade {

    @Resource(name = UserService.NAME)
    private UserService<UserEntityDefinition> userService;

    @Resource(name = EntityService.NAME)
    private EntityService entityService;

    @Resource(name = PlatformFormattingConversionService.NAME)
    private PlatformFormattingConversionService conversionService;

    @Resource(name = I18NService.NAME)
    private I18NService i18NService;

    @Override
    @Transactional(readOnly = true)
    public <T> T getCurrentUser(Class<T> type) {
        // The type argument chooses the conversion target, such as a DTO class; the user entity is
        // passed to the conversion service as returned, even when it is null.
        return conversionService.convert(userService.getCurrentUser(), type);
    }

    /**
     * The session speaks the user's language, where the user has one.
     */
    @Override
    @Transactional(readOnly = true)
    public void loginSuccess() {
        UserEntityDefinition user = userService.getCurrentUser();
        // Both checks are needed: with no current user, or a user without a session locale, the
        // current locale stays as it was.
        if (user != null && user.getSessionLocale() != null) {
            i18NService.setCurrentLocale(user.getSessionLocale());
        }
    }

    public UserService<UserEntityDefinition> getUserService() {
        return userService;
    }

    public EntityService getEntityService() {
        return entityService;
    }

    public PlatformFormattingConversionService getConversionService() {
        return conversionService;
    }

    public I18NService getI18NService() {
        return i18NService;
    }
}
