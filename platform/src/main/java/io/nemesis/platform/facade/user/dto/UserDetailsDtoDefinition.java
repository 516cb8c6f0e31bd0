package io.nemesis.platform.facade.user.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.facade.dto.AbstractDtoDefinition;

import java.util.Locale;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * A user as the facades show it; its username is the user's code. Its password is read from a
 * request (registration), never written to an answer.
 */
@MixIn
@JsonIgnoreProperties(value = "password", allowSetters = true)
public interface UserDetailsDtoDefinition extends AbstractDtoDefinition, UserDetails {

    void setUsername(String username);

    void setPassword(String password);

    String getFirstName();

    void setFirstName(String firstName);

    String getLastName();

    void setLastName(String lastName);

    String getDisplayName();

    void setDisplayName(String displayName);

    Locale getLocale();

    void setLocale(Locale locale);

    TitleDto getTitle();

    void setTitle(TitleDto title);
}
