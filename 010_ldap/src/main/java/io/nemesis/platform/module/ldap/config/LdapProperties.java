/*
 * Plain holder that Spring Boot fills through the setters from properties with relaxed names, so
 * nemesis.ldap.base-dn lands in baseDn. Fields left unset stay null, and nothing here checks them.
 */
package io.nemesis.platform.module.ldap.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Binds properties under the "nemesis.ldap" prefix, for example "nemesis.ldap.user-dn". LDAP login
 * is on when "nemesis.ldap.url" is set.
 */
@ConfigurationProperties(prefix = "nemesis.ldap")
public class LdapProperties {

    /**
     * Null until set; the getter returns it as given, with no check that it parses as a URL.
     */
    private String url;

    private String userDn;

    /**
     * Bound as plain text like every other field here and returned unchanged by getPass.
     */
    private String pass;

    private String baseDn;

    /**
     * The search filters are stored as raw strings, neither parsed nor validated here.
     */
    private String userSearchFilter;

    private String groupSearchFilter;

    private String groupRoleAttribute;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUserDn() {
        return userDn;
    }

    public void setUserDn(String userDn) {
        this.userDn = userDn;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getBaseDn() {
        return baseDn;
    }

    public void setBaseDn(String baseDn) {
        this.baseDn = baseDn;
    }

    public String getUserSearchFilter() {
        return userSearchFilter;
    }

    public void setUserSearchFilter(String userSearchFilter) {
        this.userSearchFilter = userSearchFilter;
    }

    public String getGroupSearchFilter() {
        return groupSearchFilter;
    }

    public void setGroupSearchFilter(String groupSearchFilter) {
        this.groupSearchFilter = groupSearchFilter;
    }

    public String getGroupRoleAttribute() {
        return groupRoleAttribute;
    }

    public void setGroupRoleAttribute(String groupRoleAttribute) {
        this.groupRoleAttribute = groupRoleAttribute;
    }
}
