/*
 * Registers two Orika class maps that turn a product entity into image holders: one for its
 * primary picture and one for its gallery. Each custom mapper gathers media containers from the
 * product and converts every media in them to an ImageDto. It does this through the
 * ConversionService carried by a PlatformMappingContext, then tags each result with format, image
 * type, localized alt text and name. For primary images, a missing alt text falls back to the
 * product's localized name. The gallery lookup walks from a variant to its base product when the
 * variant's own gallery is empty.
 */
package io.nemesis.platform.module.commerce.facade.product.conversion;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.core.definition.media.MediaContainerEntityDefinition;
import io.nemesis.platform.core.definition.media.MediaEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.repository.jpa.media.MediaRepository;
import io.nemesis.platform.core.service.conversion.impl.PlatformMappingContext;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.i18n.I18NService;
import io.nemesis.platform.facade.media.dto.ImageDto;
import io.nemesis.platform.module.commerce.core.definition.catalog.ProductEntityDefinition;
import io.nemesis.platform.module.commerce.core.definition.catalog.VariantProductEntityDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductGalleryImagesDtoDefinition;
import io.nemesis.platform.module.commerce.facade.product.dto.ProductPrimaryImageDtoDefinition;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;

import org.springframework.core.convert.ConversionService;
import org.springframework.lang.NonNull;
import org.springframework.util.Assert;

/**
 * {@link MapperFactoryConfigurer} implementation for converting {@link ProductEntityDefinition}
 * objects to {@link ProductPrimaryImageDtoDefinition} and {@link ProductGalleryImagesDtoDefinition} objects.
 */
public class ProductImagesDtoMapperFactoryConfigurer implements MapperFactoryConfigurer {

    public static final String NAME = "productImagesDataMapperFactoryConfigurer";

    /**
     * The mapping code reads these services through the public getters below rather than the
     * fields, so a subclass that overrides a getter changes the service used.
     */
    private final EntityService entityService;
    private final I18NService i18nService;
    private final MediaRepository mediaRepository;

    public ProductImagesDtoMapperFactoryConfigurer(final EntityService entityService,
                                                   final I18NService i18nService,
                                                   final MediaRepository mediaRepository) {

        this.entityService = entityService;
        this.i18nService = i18nService;
        this.mediaRepository = mediaRepository;
    }

    /**
     * Both class maps also copy matching fields through byDefault, and the custom mapAtoB adds the
     * image list on top of that.
     */
    @Override
    public void configure(final MapperFactory mapperFactory) {

        // ProductImagesDO => ProductImagesDTO
        mapperFactory
                .classMap(ProductEntityDefinition.class, ProductPrimaryImageDtoDefinition.class)
                .customize(new CustomMapper<ProductEntityDefinition, ProductPrimaryImageDtoDefinition>() {

                    @Override
                    public void mapAtoB(final ProductEntityDefinition source,
                                        final ProductPrimaryImageDtoDefinition target,
                                        final MappingContext context) {

                        // A product with no picture, or whose picture has no container, yields
                        // null here, and the target's images are left untouched.
                        final MediaContainerEntityDefinition primaryImageMediaContainer = getPrimaryImageMediaContainer(source);
                        if (primaryImageMediaContainer != null) {

                            // Copying into a new list keeps any images already on the target ahead
                            // of the new primary ones instead of discarding them.
                            final List<ImageDto> imageList = new ArrayList<>();
                            if (target.getImages() != null) {

                                imageList.addAll(target.getImages());
                            }

                            // Conversion needs the ConversionService that only
                            // PlatformMappingContext exposes. With any other context no images are
                            // added, yet the copied list still gets the alt text fallback and is
                            // set on the target.
                            if (context instanceof PlatformMappingContext) {
                                addImagesInFormats(primaryImageMediaContainer, "PRIMARY", 0, imageList,
                                        ((PlatformMappingContext) context).getConversionService());
                            }

                            // Images without alt text fall back to the localized product name
                            imageList.stream().filter(imageData -> imageData.getAltText() == null)
                                    .forEach(imageData -> imageData.setAltText(
                                            source.getName(getI18nService().getCurrentLocale())));

                            target.setImages(imageList);
                        }
                    }
                })
                .byDefault()
                .register();

        // ProductImagesDO => ProductGalleryImagesDTO
        mapperFactory
                .classMap(ProductEntityDefinition.class, ProductGalleryImagesDtoDefinition.class)
                .customize(new CustomMapper<ProductEntityDefinition, ProductGalleryImagesDtoDefinition>() {

                    @Override
                    public void mapAtoB(final ProductEntityDefinition source,
                                        final ProductGalleryImagesDtoDefinition target,
                                        final MappingContext context) {

                        // Containers are gathered first, including any inherited from a base
                        // product. When none are found, the target's images stay exactly as they
                        // were.
                        final List<MediaContainerEntityDefinition> mediaContainers = new ArrayList<>();
                        collectMediaContainers(source, mediaContainers);
                        if (!mediaContainers.isEmpty()) {

                            final List<ImageDto> imageList = new ArrayList<>();
                            if (target.getImages() != null) {

                                imageList.addAll(target.getImages());
                            }

                            // galleryIndex numbers containers in collection order starting at 0,
                            // and every media of one container shares its container's index. For
                            // example, container A with two medias and container B with one give
                            // indices 0, 0, 1.
                            int galleryIndex = 0;
                            if (context instanceof PlatformMappingContext) {
                                for (final MediaContainerEntityDefinition mediaContainer : mediaContainers) {

                                    addImagesInFormats(mediaContainer, "GALLERY", galleryIndex++, imageList,
                                            ((PlatformMappingContext) context).getConversionService());
                                }
                            }

                            target.setImages(imageList);
                        }
                    }
                })
                .byDefault()
                .register();
    }

    /**
     * Get Primary {@link MediaContainerEntityDefinition} for given {@link ProductEntityDefinition} object.
     *
     * @param productEntity {@link ProductEntityDefinition} object to get {@link MediaContainerEntityDefinition} for. Must not be {@literal
     * null}.
     *
     * @return {@link MediaContainerEntityDefinition} from {@link ProductEntityDefinition}, which represents Primary Image
     */
    @CheckForNull
    protected MediaContainerEntityDefinition getPrimaryImageMediaContainer(@NonNull final ProductEntityDefinition productEntity) {

        // Spring's Assert throws IllegalArgumentException here, so a null product fails fast
        // instead of failing at getPicture.
        Assert.notNull(productEntity, "Parameter productEntity must not be null!");

        final MediaContainerEntityDefinition mediaContainer;
        final MediaEntityDefinition picture = productEntity.getPicture();

        if (picture != null) {
            mediaContainer = picture.getMediaContainer();
        } else {
            mediaContainer = null;
        }

        return mediaContainer;
    }


    /**
     * Converts all Images (Media Objects) for {@link MediaContainerEntityDefinition} to {@link ImageDto} objects and adds them to given
     * Collection.
     *
     * @param mediaContainer    Container containing Medias (Images) to be converted and added to given Collection.
     * @param imageType         Type of Images. Eg. {@code PRIMARY}, {@code GALLERY}.
     * @param galleryIndex      Index of {@link MediaContainerEntityDefinition} for Gallery Type.
     * @param list              Collection to add all converted Images (Media Objects).
     * @param conversionService Service used to convert Media Objects to {@link ImageDto} objects.
     */
    protected void addImagesInFormats(final MediaContainerEntityDefinition mediaContainer,
                                      final String imageType, final int galleryIndex,
                                      final List<ImageDto> list, ConversionService conversionService) {

        // A container whose media collection is null contributes nothing. Medias that the
        // ConversionService turns into null are skipped without any error.
        if (mediaContainer.getMedias() != null) {

            for (final MediaEntityDefinition media : mediaContainer.getMedias()) {

                final ImageDto imageDto = conversionService.convert(media, ImageDto.class);

                if (imageDto != null) {

                    // Values set by the converter are overwritten here. The format comes from the
                    // media's format code, and the alt text is replaced with the media's alt text
                    // for the current locale even when that is null. For primary images, the
                    // mapper above then fills such nulls with the product name.
                    imageDto.setFormat(media.getMediaFormat().getCode());
                    imageDto.setImageType(imageType);
                    // Only gallery images get an index from this method; primary images keep
                    // whatever gallery index the converter produced.
                    if ("GALLERY".equals(imageType)) {

                        imageDto.setGalleryIndex(galleryIndex);
                    }

                    imageDto.setAltText(media.getAltText(getI18nService().getCurrentLocale()));
                    imageDto.setName(media.getName());

                    list.add(imageDto);
                }
            }
        }
    }

    /**
     * Collects all Product Gallery Images Data Objects for given {@link ProductEntityDefinition} object.
     *
     * @param productEntity {@link ProductEntityDefinition} to collect Product Gallery Data Objects for. Must not be {@literal null}.
     * @param list          {@link List} to add collected Gallery Images Data Objects to. Must not be {@literal null}.
     */
    protected void collectMediaContainers(final ProductEntityDefinition productEntity, final List<MediaContainerEntityDefinition> list) {

        // The list is both the accumulator and the duplicate filter across recursive calls, so it
        // must be non-null and shared between levels.
        Assert.notNull(productEntity, "Parameter productEntity cannot be null!");
        Assert.notNull(list, "Parameter list cannot be null!");

        final Collection<MediaContainerEntityDefinition> galleryImages = productEntity.getGalleryImages();

        if (galleryImages != null) {

            // A container already in the list, compared by equals, is not added again, so a
            // container reachable twice appears only once.
            galleryImages.stream().filter(galleryImage -> !list.contains(galleryImage)).forEach(list::add);

            // The base-product fallback applies only to a variant whose gallery is empty but not
            // null; a null gallery ends the search. The entity is unproxied before the cast so the
            // cast works on the real variant entity. The recursion repeats up the chain for as
            // long as each product in turn has an empty gallery.
            if (galleryImages.isEmpty() && getEntityService().isEntityInstanceOf(productEntity, VariantProductEntityDefinition.class)) {
                collectMediaContainers(
                        ((VariantProductEntityDefinition) getEntityService().initializeAndUnproxy(productEntity)).getBaseProduct(),
                        list);
            }
        }
    }

    /**
     * Both mappers call this at mapping time, so the current locale is read per media and per
     * product name rather than fixed when the configurer is built.
     */
    public I18NService getI18nService() {
        return i18nService;
    }

    /**
     * Used for the variant type check and for unproxying before the cast to the base product
     * lookup.
     */
    public EntityService getEntityService() {
        return entityService;
    }

    public MediaRepository getMediaRepository() {
        return mediaRepository;
    }
}
