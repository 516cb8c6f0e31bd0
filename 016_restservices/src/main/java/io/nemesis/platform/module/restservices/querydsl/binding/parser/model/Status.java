/*
 * Plain enum of three states; their declaration order sets each ordinal, with CREATED at 0 and
 * COMPLETED at 2.
 */
package io.nemesis.platform.module.restservices.querydsl.binding.parser.model;

public enum Status {
    CREATED, CANCELED, COMPLETED;
}
