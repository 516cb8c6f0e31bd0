/*
 * Fixed LDAP values shared by both tests, which must match application.properties for the binding
 * test.
 */
package io.nemesis.platform.module.ldap.utils;

/**
 * Fields declared in an interface are implicitly public, static and final.
 */
public interface TestConstants {

    String BASE_DN = "uid=test,ou=test,o=test,dc=test,dc=test";
    String GROUP_SEARCH_FILTER = "(test={0})";
    String GROUP_ROLE_ATTRIBUTES = "testRoleAttributes";
    String PASSWORD = "testPass";
    String USER_DN = "uid=test,ou=test,o=test,dc=test,dc=com";
    String URL = "test://test.test.com:111";
    String USER_SEARCH_FILTER = "(test={0})";

}
