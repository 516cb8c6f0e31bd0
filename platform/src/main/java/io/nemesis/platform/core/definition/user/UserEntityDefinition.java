/*
 * Declares the persisted shape of a user: names, the password in encoded form, the session locale
 * and the groups. Each getter maps to a column, except groups, which map to a join table.
 */
package io.nemesis.platform.core.definition.user;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.util.Locale;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;

/**
 * A user who logs in with his code and password.
 */
@IdDiscriminator(2)
@Entity(name = UserEntityDefinition.NAME)
public interface UserEntityDefinition extends PrincipalEntityDefinition {

    String NAME = "user";

    @Column(name = "encoded_password")
    String getEncodedPassword();

    void setEncodedPassword(String encodedPassword);

    @Column(name = "first_name")
    String getFirstName();

    void setFirstName(String firstName);

    @Column(name = "last_name")
    String getLastName();

    void setLastName(String lastName);

    @Column(name = "session_locale")
    Locale getSessionLocale();

    void setSessionLocale(Locale sessionLocale);

    /**
     * Groups are loaded eagerly together with the user, through the principal_user_group join
     * table that pairs user_id with user_group_id.
     */
    @ManyToMany(fetch = FetchType.EAGER, targetEntity = UserGroupEntityDefinition.class)
    @JoinTable(name = "principal_user_group", joinColumns = @JoinColumn(name = "user_id"),
            inverseJoinColumns = @JoinColumn(name = "user_group_id"))
    Set<UserGroupEntityDefinition> getUserGroups();

    void setUserGroups(Set<UserGroupEntityDefinition> userGroups);
}
