/*
 * Unit test for RecommendationFacadeImpl. @InjectMocks builds the facade and fills it with the
 * mocked recommendation service, conversion service and i18n service. setUp stubs a result page
 * that reports 10 total elements but holds only two mock products. The test stubs the service to
 * return that page, calls the facade with a product code, and verifies the service was called
 * exactly once. It does not check the facade's return value.
 */
package io.nemesis.platform.module.recommendation.facade.impl;

import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.recommendation.core.service.RecommendationService;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentMatchers;
import org.mockito.InjectMocks;
import org.mockito.Mock;
import org.mockito.Mockito;
import org.mockito.MockitoAnnotations;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class RecommendationFacadeImplTest {

  @InjectMocks
  private RecommendationFacadeImpl recommendationFacade;

  @Mock
  private RecommendationService recommendationService;

  @Mock
  private PlatformFormattingConversionService conversionService;

  @Mock
  private I18NService i18nService;

  @Mock
  private Page<ProductEntityDefinition> resultPage;

  @Mock
  private Pageable pageable;

  @Before
  public void setUp() {
    // Creates the mocks and injects them into recommendationFacade; it must run before the
    // stubbing below touches resultPage.
    MockitoAnnotations.initMocks(this);
    // The total of 10 differs from the two-item content list, so the page looks like one slice of
    // a larger result.
    Mockito.when(resultPage.getTotalElements()).thenReturn(10L);
    Mockito.when(resultPage.getContent()).thenReturn(Arrays.asList(
        Mockito.mock(ProductEntityDefinition.class),
        Mockito.mock(ProductEntityDefinition.class)
    ));
  }

  @Test
  public void getRecommendedProductsTest() {
    Mockito.when(pageable.getPageSize()).thenReturn(5);
    // Matchers let the stub answer whatever non-null code and Pageable the facade forwards to the
    // service.
    Mockito.when(recommendationService.getRecommendedProducts(ArgumentMatchers.anyString(), ArgumentMatchers.any(Pageable.class))).thenReturn(resultPage);

    recommendationFacade.getRecommendedProducts("test-product-code", pageable);

    // times(1) fails if the facade calls the service zero times or more than once for a single
    // request.
    Mockito.verify(recommendationService, Mockito.times(1)).getRecommendedProducts(ArgumentMatchers.anyString(), ArgumentMatchers.any(Pageable.class));

  }

}
