package io.nemesis.platform.util.test;

/**
 * JUnit category of the tests that start a Spring context.
 */
public interface IntegrationTest {
}
