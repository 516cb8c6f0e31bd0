/*
 * Checks the platform conversion service in its two modes. Convert builds a new target object from
 * a source, and map fills an existing DTO in place. The name, description, basic-data, image and
 * primary-image cases build entities in memory and need no database rows. The gallery case first
 * persists its media containers in a transaction of its own. The discount case reads product
 * "10001" from the Staged version of the "polarClothes" catalog inside the test transaction. The
 * tests share only the injected beans.
 */
package io.nemesis.platform.module.commerce.facade.product.conversion;

import io.nemesis.platform.core.definition.catalog.CatalogVersionEntityDefinition;
import io.nemesis.platform.core.definition.media.MediaContainerEntityDefinition;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.facade.dto.AbstractDescriptionableDtoDefinition;
import io.nemesis.platform.facade.media.dto.ImageDto;
import io.nemesis.platform.module.commerce.AbstractCommerceModuleIntegrationTest;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductApprovalStatusDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantTypeEntityDefinition;
import io.nemesis.platform.module.commerce.core.entity.catalog.ProductEntity;
import io.nemesis.platform.module.commerce.core.entity.catalog.VariantProductEntity;
import io.nemesis.platform.module.commerce.core.entity.catalog.VariantTypeEntity;
import io.nemesis.platform.module.commerce.core.repository.jpa.catalog.ProductRepository;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductBasicDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductDiscountDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductGalleryImagesDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductReferenceProductDto;
import io.nemesis.platform.module.commerce.facade.product.dto.TestBasicProductDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.TestImagesProductDto;
import io.nemesis.platform.module.commerce.facade.product.dto.TestProductDto;
import io.nemesis.platform.module.commerce.facade.product.dto.TestProductDtoDefinition;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.annotation.Resource;

import org.hamcrest.MatcherAssert;
import org.hamcrest.Matchers;
import org.junit.Assert;
import org.junit.Test;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionTemplate;

public class ProductConversionIntegrationTest extends AbstractCommerceModuleIntegrationTest
{
	/**
	 * Used by every test, through convert to build a fresh target or through map to populate a DTO
	 * the test already holds.
	 */
	@Resource(name = "platformFormattingConversionService")
	private PlatformFormattingConversionService conversionService;

	@Resource(name = "entityService")
	private EntityService entityService;
	
	/**
	 * Only the gallery test uses this, to wrap its persist calls in a TransactionTemplate that
	 * commits on its own.
	 */
	@Resource(name = "transactionManager")
	private PlatformTransactionManager transactionManager;
	
	@Resource(name = "productRepository")
	private ProductRepository productRepository;

	@Resource(name = "catalogVersionRepository")
	private CatalogVersionRepository catalogVersionRepository;
	
	@Test
	public void testConvertWithValidParameters()
	{
		// The assertions below read the localized name and description back under Locale.UK, the
		// same locale placed in the session here, so the conversion is expected to write them
		// under the session locale.
		getSessionService().setAttribute("java_locale", Locale.UK);
		final TestProductDtoDefinition source = new TestProductDto();
		source.setName("name");
		source.setDescription("description");
		// Unlike map, convert creates the ProductEntityDefinition itself, so the test asserts that
		// the result is not null before reading from it.
		final ProductEntityDefinition productEntity = conversionService.convert(source, ProductEntityDefinition.class);
		Assert.assertNotNull(productEntity);
		Assert.assertEquals("name", productEntity.getName(Locale.UK));
		Assert.assertEquals("description", productEntity.getDescription(Locale.UK));
	}

	@Test
	public void testPopulateBasicDataWithValidParameters()
	{
		// The entity is never persisted, so this conversion runs purely on in-memory state.
		final ProductEntityDefinition productEntity = new ProductEntity();
		productEntity.setName(Locale.ENGLISH, "name");
		productEntity.setApprovalStatus(ProductApprovalStatusDefinition.Values.APPROVED);
		//Variant type
		final VariantTypeEntityDefinition variantTypeEntity = new VariantTypeEntity();
		variantTypeEntity.setCode("variantType");
		productEntity.setVariantType(variantTypeEntity);

		// The variant type arrives on the DTO as the code string of the VariantTypeEntity, not as
		// the entity itself.
		final ProductBasicDtoDefinition result = conversionService.convert(productEntity, TestBasicProductDtoDefinition.class);
		Assert.assertNotNull(result);
		Assert.assertEquals("name", result.getName());
		Assert.assertEquals(variantTypeEntity.getCode(), result.getVariantType());
	}

	@Test
	public void testPopulateDescriptionDataWithValidParameters()
	{
		final ProductEntity source = new ProductEntity();
		source.setDescription(Locale.ENGLISH, "description");
		AbstractDescriptionableDtoDefinition productDto = new TestProductDto();
		// map writes into the existing productDto, which is reused for the second pass below.
		conversionService.map(source, productDto);
		Assert.assertEquals(source.getDescription(Locale.ENGLISH), productDto.getDescription());

		// After the description is cleared, mapping again must give an empty string. The earlier
		// "description" value is therefore overwritten rather than left in place, and null is
		// turned into "".
		source.setDescription(Locale.ENGLISH, null);
		conversionService.map(source, productDto);
		Assert.assertEquals("", productDto.getDescription());
	}

	@Test
	public void testPopulateGalleryImagesDataWithValidParameters()
	{
		// The three containers are created here but persisted only inside the TransactionTemplate
		// below, which commits before any mapping happens.
		final MediaContainerEntityDefinition variantMediaContainer1 = entityService.create(MediaContainerEntityDefinition.class);
		final MediaContainerEntityDefinition variantMediaContainer2 = entityService.create(MediaContainerEntityDefinition.class);
		final MediaContainerEntityDefinition variantMediaContainer3 = entityService.create(MediaContainerEntityDefinition.class);
		new TransactionTemplate(transactionManager).execute(new TransactionCallbackWithoutResult()
		{
			@Override
			protected void doInTransactionWithoutResult(final TransactionStatus status)
			{
				entityService.persist(variantMediaContainer1);
				entityService.persist(variantMediaContainer2);
				entityService.persist(variantMediaContainer3);
			}
		});
		// The base product holds containers 1 and 2. The variant holds 1, 2 and 3, so the two
		// lists share the same instances.
		final List<MediaContainerEntityDefinition> galleryImages = new ArrayList<MediaContainerEntityDefinition>();
		galleryImages.add(variantMediaContainer1);
		galleryImages.add(variantMediaContainer2);

		ProductEntityDefinition product = new ProductEntity();
		product.setGalleryImages(galleryImages);

		final List<MediaContainerEntityDefinition> variantGalleryImages = new ArrayList<MediaContainerEntityDefinition>();
		variantGalleryImages.add(variantMediaContainer1);
		variantGalleryImages.add(variantMediaContainer2);
		variantGalleryImages.add(variantMediaContainer3);
		final VariantProductEntity variantProductEntity = new VariantProductEntity();
		variantProductEntity.setBaseProduct(product);
		variantProductEntity.setGalleryImages(variantGalleryImages);
		ProductGalleryImagesDtoDefinition productDto = new TestImagesProductDto();
		// The DTO starts with one ImageDto. After the variant with three gallery containers is
		// mapped, the test only checks that the images list has size 1.
		productDto.setImages(Collections.singletonList(new ImageDto()));
		conversionService.map(variantProductEntity, productDto);
		Assert.assertEquals(1, productDto.getImages().size());
	}

	@Test
	public void testPopulatePrimaryImageWithValidParameters()
	{
		final ProductGalleryImagesDtoDefinition productDto = new TestImagesProductDto();
		// A bare ProductEntity with no picture and no gallery leaves images null rather than an
		// empty list.
		conversionService.map(new ProductEntity(), productDto);
		Assert.assertNull(productDto.getImages());
	}

	@Test
	@Transactional
	public void testPopulateDiscountDataWithValidParametersDiscountedProduct()
	{
		// Fixture lookup by catalog version code and catalog code. The repository reads and the
		// mapping both run inside the @Transactional test.
		final CatalogVersionEntityDefinition stagedCatalogVersion = catalogVersionRepository.findByCodeEqualsAndCatalogCodeEquals("Staged", "polarClothes");
		final ProductEntityDefinition source = productRepository.findByCodeEqualsAndCatalogVersionEquals("10001", stagedCatalogVersion);
		final ProductDiscountDtoDefinition target = new ProductReferenceProductDto();
		conversionService.map(source, target);
		Assert.assertNotNull(target);
		Assert.assertNotNull(target.getDiscount());
		Assert.assertEquals("USD", target.getDiscount().getCurrency().getCurrencyCode());
		// comparesEqualTo uses compareTo, so an amount of 25 at any scale passes, while equals
		// would also require scale 2.
		MatcherAssert.assertThat(new BigDecimal("25.00"), Matchers.comparesEqualTo(target.getDiscount().getNumber().numberValue(BigDecimal.class)));
		Assert.assertNotNull(target.getDiscountedPrice());
		Assert.assertEquals("USD", target.getDiscountedPrice().getCurrency().getCurrencyCode());
		// The discounted price must equal this exact decimal, again compared with compareTo so
		// that only the numeric value counts.
		MatcherAssert.assertThat(new BigDecimal("-13.57142857142857"), Matchers.comparesEqualTo(target.getDiscountedPrice().getNumber().numberValue(BigDecimal.class)));
	}
}
