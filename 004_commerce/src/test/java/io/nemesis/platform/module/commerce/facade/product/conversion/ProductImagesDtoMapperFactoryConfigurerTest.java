/*
 * Unit tests for ProductImagesDtoMapperFactoryConfigurer that need no Spring context. The
 * configurer is built by hand with only an I18NServiceImpl over a MockSessionService, and its two
 * helpers are called directly on in-memory entities. collectMediaContainers appends a product's
 * media containers to a caller-supplied list. getPrimaryImageMediaContainer resolves the container
 * behind the product picture.
 */
package io.nemesis.platform.module.commerce.facade.product.conversion;

import io.nemesis.platform.core.definition.media.MediaContainerEntityDefinition;
import io.nemesis.platform.core.entity.media.MediaContainerEntity;
import io.nemesis.platform.core.entity.media.MediaEntity;
import io.nemesis.platform.core.mock.MockSessionService;
import io.nemesis.platform.core.service.i18n.impl.I18NServiceImpl;
import io.nemesis.platform.module.commerce.core.entity.catalog.ProductEntity;
import io.nemesis.platform.module.commerce.core.entity.catalog.VariantProductEntity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class ProductImagesDtoMapperFactoryConfigurerTest
{
	private ProductImagesDtoMapperFactoryConfigurer configurer;

	@Before
	public void setUp()
	{
		// The first and third constructor arguments are null, so the two helpers tested here run
		// without those collaborators.
		configurer = new ProductImagesDtoMapperFactoryConfigurer(null, new I18NServiceImpl(new MockSessionService(), null, null, null), null);
	}

	@Test(expected = IllegalArgumentException.class)
	public void testCollectMediaContainersWithInvalidParameters()
	{
		// Passing null for both the product and the list is expected to throw
		// IllegalArgumentException.
		configurer.collectMediaContainers(null, null);
	}

	@Test
	public void testCollectMediaContainersWithValidParameters()
	{
		final List<MediaContainerEntityDefinition> list = new ArrayList<MediaContainerEntityDefinition>();
		// A product with no gallery images adds nothing, so the list stays empty.
		configurer.collectMediaContainers(new ProductEntity(), list);

		Assert.assertNotNull(list);
		Assert.assertEquals(0, list.size());

		final MediaContainerEntity variantMediaContainer1 = new MediaContainerEntity();
		final MediaContainerEntity variantMediaContainer2 = new MediaContainerEntity();
		final MediaContainerEntity variantMediaContainer3 = new MediaContainerEntity();
		final List<MediaContainerEntityDefinition> galleryImages = new ArrayList<MediaContainerEntityDefinition>();
		galleryImages.add(variantMediaContainer1);
		galleryImages.add(variantMediaContainer2);

		ProductEntity product = new ProductEntity();
		product.setGalleryImages(galleryImages);

		final List<MediaContainerEntityDefinition> variantGalleryImages = new ArrayList<MediaContainerEntityDefinition>();
		variantGalleryImages.add(variantMediaContainer1);
		variantGalleryImages.add(variantMediaContainer2);
		variantGalleryImages.add(variantMediaContainer3);
		final VariantProductEntity variantProductEntity = new VariantProductEntity();
		variantProductEntity.setBaseProduct(product);
		variantProductEntity.setGalleryImages(variantGalleryImages);
		// The variant has three containers, and the base product's two are the same instances as
		// the variant's first two. Expecting 3 rather than 5 shows those shared containers do not
		// land in the list a second time.
		configurer.collectMediaContainers(variantProductEntity, list);
		Assert.assertNotNull(list);
		Assert.assertEquals(3, list.size());
	}

	@Test(expected = IllegalArgumentException.class)
	public void testGetPrimaryImageMediaContainerWithInvalidParameters()
	{
		// A null product is rejected with IllegalArgumentException rather than returning null.
		configurer.getPrimaryImageMediaContainer(null);
	}

	@Test
	public void testGetPrimaryImageMediaContainerWithValidParameters()
	{
		// Three steps trace the lookup. With no picture the result is null, and with a picture but
		// no media container it is still null. Only when the picture's MediaEntity has a container
		// set is the result non-null.
		Assert.assertNull(configurer.getPrimaryImageMediaContainer(new ProductEntity()));
		final ProductEntity productEntity = new ProductEntity();
		productEntity.setPicture(new MediaEntity());
		Assert.assertNull(configurer.getPrimaryImageMediaContainer(productEntity));
		MediaEntity mediaEntity = new MediaEntity();
		mediaEntity.setMediaContainer(new MediaContainerEntity());
		productEntity.setPicture(mediaEntity);
		Assert.assertNotNull(configurer.getPrimaryImageMediaContainer(productEntity));
	}
}
