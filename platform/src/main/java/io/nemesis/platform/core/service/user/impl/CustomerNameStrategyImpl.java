package io.nemesis.platform.core.service.user.impl;

import io.nemesis.platform.core.service.user.CustomerNameStrategy;

import org.apache.commons.lang3.StringUtils;

/**
 * The name shown is the first and the last name with a space between, or null when both are blank;
 * when split, the first word is the first name and the rest the last name.
 */
public class CustomerNameStrategyImpl implements CustomerNameStrategy {

    @Override
    public String getName(String firstName, String lastName) {
        return StringUtils.trimToNull(StringUtils.trimToEmpty(firstName) + " " + StringUtils.trimToEmpty(lastName));
    }

    @Override
    public String[] splitName(String name) {
        String trimmed = StringUtils.trimToNull(name);
        if (trimmed == null) {
            return new String[2];
        }
        int space = trimmed.indexOf(' ');
        return space < 0 ? new String[] {trimmed, null}
                : new String[] {trimmed.substring(0, space), trimmed.substring(space + 1).trim()};
    }
}
