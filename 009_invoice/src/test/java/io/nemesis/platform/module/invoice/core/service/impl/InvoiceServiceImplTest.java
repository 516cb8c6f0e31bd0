/*
 * JUnit test class for the invoice service implementation, holding one test method.
 */
package io.nemesis.platform.module.invoice.core.service.impl;

import org.junit.Test;

public class InvoiceServiceImplTest {
    @Test
    public void testDataToDtoCompleteness() {

    }
}
