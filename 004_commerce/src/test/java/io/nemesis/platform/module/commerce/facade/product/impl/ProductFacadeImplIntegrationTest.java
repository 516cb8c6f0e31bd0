/*
 * Integration tests for the product facade, run against the Spring context supplied by
 * AbstractCommerceModuleIntegrationTest. Most facade method is exercised twice: once by calling
 * the injected bean directly and once as an HTTP GET through MockMvc under /facade/product. The
 * direct calls show thrown exceptions, while the REST variants show how the same outcomes appear
 * as HTTP status and JSON. The valid cases depend on fixture data in which variant "10001-XS"
 * belongs to base product "10001", named "Mens Jacket". The REST variants for successful calls
 * also record Spring REST Docs snippets.
 */
package io.nemesis.platform.module.commerce.facade.product.impl;

import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.notNullValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.restdocs.mockmvc.MockMvcRestDocumentation.document;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultHandlers.print;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import io.nemesis.platform.facade.exception.RequestedResourceNotFoundException;
import io.nemesis.platform.facade.media.dto.ImageDto;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.facade.product.ProductFacade;
import io.nemesis.platform.module.commerce.facade.product.dto.AbstractProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductBasicDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.TestBasicProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.TestImagesProductDto;
import io.nemesis.platform.module.commerce.facade.product.dto.TestImagesProductDtoDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.junit.Test;

/**
 * Integration tests for {@link ProductFacadeImpl}
 *
 */
public class ProductFacadeImplIntegrationTest extends AbstractCommerceModuleIntegrationTest
{
	/**
	 * Injected by bean name, so the tests run against whichever bean the context registers as
	 * "productFacade".
	 */
	@Resource(name = "productFacade")
	private ProductFacade productFacade;

	@Test(expected = IllegalArgumentException.class)
	public void testGetBaseProductForProductWithCodeWithInvalidParameters()
	{
		// Null code and null projection class are both expected to be rejected with
		// IllegalArgumentException.
		productFacade.getBaseProductForProductWithCode(null, null);
	}

	@Test(expected = IllegalArgumentException.class)
	public void testGetBaseProductForProductWithCodeWithInvalidParametersOverRest() throws Exception
	{
		// The {productCode} template gets no value, so building the URI throws
		// IllegalArgumentException before the request is sent and the isOk expectation is never
		// reached.
		getMockMvc().perform(get("/facade/product/getBaseProductForProductWithCode/{productCode}").param("projection")
				.accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk())
				.andDo(print());
	}

	@Test
	public void testGetBaseProductForProductWithCodeWithValidParameters()
	{
		// Passing the variant code shows the facade resolving up to its base product: "10001-XS"
		// yields a DTO whose code is "10001".
		final ProductBasicDtoDefinition result = productFacade.getBaseProductForProductWithCode("10001-XS",
				TestBasicProductDtoDefinition.class);

		assertNotNull(result);
		assertEquals("10001", result.getCode());
	}

	@Test
	public void testGetBaseProductForProductWithCodeWithValidParametersOverRest() throws Exception
	{
		getMockMvc()
				.perform(get("/facade/product/getBaseProductForProductWithCode/{productCode}", "10001-XS")
						.param("projection", TestBasicProductDtoDefinition.class.getName()).accept(MEDIA_TYPE)
						.contentType(MEDIA_TYPE))
				.andExpect(status().isOk())
				.andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.code", is("10001")))
				.andDo(print())
				.andDo(document("facade/productFacade/getBaseProductForProductWithCode"));
	}

	@Test(expected = RequestedResourceNotFoundException.class)
	public void testGetBaseProductNameWithInvalidParameters()
	{
		// An unknown code reaches the lookup and surfaces as RequestedResourceNotFoundException
		// rather than a null result.
		productFacade.getBaseProductName("some-code-that-does-not-exist");
	}

	@Test
	public void testGetBaseProductNameWithInvalidParametersOverRest() throws Exception
	{
		getMockMvc().perform(get("/facade/product/getBaseProductName/{productCode}", "some-code-that-does-not-exist")
				.accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isNotFound())
				.andDo(print());
	}

	@Test
	public void testGetBaseProductNameWithValidParametersVariant()
	{
		// Variant and base codes (next test) must both resolve to the same base product name.
		final String result = productFacade.getBaseProductName("10001-XS");

		assertNotNull(result);
		assertEquals("Mens Jacket", result);
	}

	@Test
	public void testGetBaseProductNameWithValidParametersVariantOverRest() throws Exception
	{
		getMockMvc().perform(get("/facade/product/getBaseProductName/{productCode}", "10001-XS").accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE))
				.andExpect(status().isOk())
				.andExpect(content().string("Mens Jacket"))
				.andDo(print())
				.andDo(document("facade/productFacade/getBaseProductName"));
	}

	@Test
	public void testGetBaseProductNameWithValidParametersBaseProduct()
	{
		final String result = productFacade.getBaseProductName("10001");

		assertNotNull(result);
		assertEquals("Mens Jacket", result);
	}

	@Test
	public void testGetBaseProductNameWithValidParametersBaseProductOverRest() throws Exception
	{
		getMockMvc().perform(get("/facade/product/getBaseProductName/{productCode}", "10001").accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE))
				.andExpect(status().isOk())
				.andExpect(content().string("Mens Jacket"))
				.andDo(print());
	}

	@Test(expected = IllegalArgumentException.class)
	public void testGetProductForCodeAndOptionsWithInvalidParameters()
	{
		productFacade.getProductForCode(null, null);
	}

	@Test(expected = IllegalArgumentException.class)
	public void testGetProductForCodeAndOptionsWithInvalidParametersOverRest() throws Exception
	{
		// As in the base-product REST case, the unexpanded {productCode} placeholder triggers the
		// expected IllegalArgumentException while the request is being built.
		getMockMvc().perform(get("/facade/product/getProductForCode/{productCode}").param("projection").accept(MEDIA_TYPE)
				.contentType(MEDIA_TYPE))
				.andExpect(status().isOk())
				.andDo(print());
	}

	@Test(expected = RequestedResourceNotFoundException.class)
	public void testGetProductForCodeAndOptionsWithInvalidProductCode()
	{
		// Even with a valid projection class, an unknown code must end in
		// RequestedResourceNotFoundException.
		productFacade.getProductForCode("Some-code-that-does-not-exist", AbstractProductDtoDefinition.class);
	}

	@Test
	public void testGetProductForCodeAndOptionsWithInvalidProductCodeOverRest() throws Exception
	{
		getMockMvc().perform(get("/facade/product/{productCode}", "some-code-that-does-not-exist")
				.param("projection", AbstractProductDtoDefinition.class.getName()).accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isNotFound())
				.andDo(print());
	}

	@Test
	public void testGetProductForCodeAndOptionsWithValidParameters()
	{
		// Unlike getBaseProductForProductWithCode, this lookup returns the variant itself, so the
		// code stays "10001-XS".
		final ProductBasicDtoDefinition productDto = productFacade.getProductForCode("10001-XS",
				TestBasicProductDtoDefinition.class);

		assertNotNull(productDto);
		assertEquals("10001-XS", productDto.getCode());
	}

	@Test
	public void testGetProductForCodeAndOptionsWithValidParametersOverRest() throws Exception
	{
		getMockMvc().perform(get("/facade/product/{productCode}", "10001-XS")
				.param("projection", TestBasicProductDtoDefinition.class.getName()).accept(MEDIA_TYPE).contentType(MEDIA_TYPE))
				.andExpect(status().isOk())
				.andExpect(content().string(notNullValue()))
				.andExpect(jsonPath("$.code", is("10001-XS")))
				.andDo(print())
				.andDo(document("facade/productFacade/getProductForCode"));
	}

	@Test(expected = IllegalArgumentException.class)
	public void testGetGalleryImagesWithInvalidParameters()
	{
		// A null product DTO is rejected with IllegalArgumentException.
		productFacade.getGalleryImages(null);

	}

	@Test
	public void testGetGalleryImagesWithValidParameters()
	{
		final ImageDto imageDto1 = new ImageDto();
		// Only imageDto1 is both GALLERY-typed and added to the product; imageDto2 is added with
		// another type.
		imageDto1.setImageType("GALLERY");
		imageDto1.setFormat("thumbnail");
		imageDto1.setGalleryIndex(1);
		final ImageDto imageDto2 = new ImageDto();
		imageDto2.setImageType("BLAH");
		imageDto2.setFormat("picture");
		imageDto2.setGalleryIndex(2);
		final ImageDto imageDto3 = new ImageDto();
		imageDto3.setImageType("GALLERY");
		imageDto3.setFormat("zoom");
		imageDto3.setGalleryIndex(-2);
		final ImageDto imageDto4 = new ImageDto();
		imageDto4.setImageType("GALLERY");
		imageDto4.setFormat("zoom");
		imageDto4.setGalleryIndex(100);
		final Collection<ImageDto> images = new ArrayList<>();
		images.add(imageDto1);
		images.add(imageDto2);

		final TestImagesProductDtoDefinition product = new TestImagesProductDto();
		product.setImages(images);

		// The facade signature takes AbstractProductDtoDefinition, so the test-only images
		// definition is cast to it.
		final List<Map<String, ImageDto>> result = productFacade.getGalleryImages((AbstractProductDtoDefinition) product);

		assertNotNull(result);
		// One gallery entry is expected: a single map holding one image, matching the single
		// GALLERY-typed image that was supplied.
		assertEquals(1, result.size());
		assertEquals(1, result.get(0).size());
	}
}
