/*
 * Unit test for RecommendationServiceImpl with its repository mocked. setUp builds the service
 * around the mock repository. The test stubs the repository's top-rated same-category query to
 * return a mock page, then checks only that getRecommendedProducts returns something non-null.
 */
package io.nemesis.platform.module.recommendation.core.service.impl;

import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.recommendation.core.repository.jpa.RecommendationProductRepository;
import io.nemesis.platform.module.recommendation.core.service.RecommendationService;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentMatchers;
import org.mockito.Mock;
import org.mockito.Mockito;
import org.mockito.MockitoAnnotations;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

public class RecommendationServiceImplTest {

  @Mock
  private RecommendationProductRepository mockRecommendationProductRepository;

  @Mock
  private Page<ProductEntityDefinition> mockResponse;

  @Mock
  private Pageable pageable;

  private RecommendationService subject;

  @Before
  public void setUp() {
    // The mocks must exist before the constructor call on the next line, or a null repository
    // would be passed in.
    MockitoAnnotations.initMocks(this);
    subject = new RecommendationServiceImpl(mockRecommendationProductRepository);
  }

  @Test
  public void getRecommendedProductsTest() {

    // Page size 5 is stubbed on the mock Pageable; the assertion below does not depend on it.
    Mockito.when(pageable.getPageSize()).thenReturn(5);
    // anyString() matches any non-null code the service forwards, such as the empty string used
    // below, and any() accepts whatever paging argument it passes, so mockResponse is returned
    // either way.
    Mockito.when(mockRecommendationProductRepository.findTopRatedProductsFromSameCategory(ArgumentMatchers.anyString(), ArgumentMatchers.any())).thenReturn(mockResponse);
    Page<ProductEntityDefinition> result = subject.getRecommendedProducts("", pageable);

    // Only non-null is checked, so the test passes even if the service returns a different page
    // than mockResponse.
    Assert.assertNotNull(result);
  }
}
