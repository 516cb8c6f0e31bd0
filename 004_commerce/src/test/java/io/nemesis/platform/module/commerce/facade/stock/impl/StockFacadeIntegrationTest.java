/*
 * Calls the stock facade's total-stock endpoint over MockMvc with three kinds of product code:
 * none, an unknown one and a known one. Each test passes either on JUnit's expected exception or
 * on the response status and body. The passing case also writes a REST Docs snippet.
 */
package io.nemesis.platform.module.commerce.facade.stock.impl;

import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;

import org.junit.Test;
import org.springframework.web.util.NestedServletException;

import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

public class StockFacadeIntegrationTest extends AbstractCommerceModuleIntegrationTest {

    /**
     * No value is passed for the {productCode} placeholder, and the test passes only if performing
     * the request throws IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException.class)
    public void testGetTotalStockAmountForProductWithCodeWithInvalidParameterOverRest() throws Exception {
        getMockMvc()
                .perform(
                        get("/facade/stock/getTotalStockAmountForProductWithCode/{productCode}")
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE)
                )
                .andExpect(status().isOk())
                .andDo(print());
    }

    /**
     * Passes when the handler fails for an unknown code. MockMvc rethrows handler failures wrapped
     * in NestedServletException, and that is the exception the test expects.
     */
    @Test(expected = NestedServletException.class)
    public void testGetTotalStockAmountForProductWithCodeWithNonExistingCodeOverRest() throws Exception {

        getMockMvc()
                .perform(
                        get("/facade/stock/getTotalStockAmountForProductWithCode/{productCode}", "some-code-which-does-not-exist")
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE)
                )
                .andExpect(status().isInternalServerError())
                .andExpect(content().contentType(MEDIA_TYPE))
                .andExpect(content().string("0"))
                .andDo(print());
    }

    @Test()
    public void testGetTotalStockAmountForProductWithCodeWithExistingCodeOverRest() throws Exception {

        // Product "10001-M" is expected to report a total stock of 10, returned as the plain body
        // "10".
        getMockMvc()
                .perform(
                        get("/facade/stock/getTotalStockAmountForProductWithCode/{productCode}", "10001-M")
                                .accept(MEDIA_TYPE)
                                .contentType(MEDIA_TYPE)
                )
                .andExpect(status().isOk())
                .andExpect(content().contentType(MEDIA_TYPE))
                .andExpect(content().string("10"))
                .andDo(print())
                .andDo(document("facade/stockFacade/getTotalStockAmountForProductWithCode/{productCode}"));
    }
}
