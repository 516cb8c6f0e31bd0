/*
 * Registers Orika mappings that turn blog entry entities into blog entry DTOs and breadcrumb DTOs,
 * and category entities into category DTOs. configure first registers an author converter, which
 * resolves a stored account code into user details through the user repository, and the blog entry
 * class map then names that converter for createdBy. The publish date is filled by a custom step
 * using the injected date converter, and breadcrumbs come from the injected breadcrumb builder
 * whenever a mapping runs.
 */
package io.nemesis.platform.module.blog.facade.conversion;

import io.nemesis.platform.core.conversion.DateTime2StringConverter;
import io.nemesis.platform.core.definition.catalog.CategoryEntityDefinition;
import io.nemesis.platform.core.definition.user.UserEntityDefinition;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.repository.jpa.user.UserRepository;
import io.nemesis.platform.facade.breadcrumb.dto.AbstractBreadcrumbableDtoDefinition;
import io.nemesis.platform.facade.breadcrumb.impl.CategorizableNameableBreadcrumbBuilder;
import io.nemesis.platform.facade.category.dto.CategoryDtoDefinition;
import io.nemesis.platform.facade.user.dto.UserDetailsDtoDefinition;
import io.nemesis.platform.module.blog.core.definition.BlogEntryEntityDefinition;
import io.nemesis.platform.module.blog.facade.dto.BlogEntryDtoDefinition;

import javax.annotation.Resource;

import ma.glasnost.orika.CustomConverter;
import ma.glasnost.orika.CustomMapper;
import ma.glasnost.orika.MapperFactory;
import ma.glasnost.orika.MappingContext;
import ma.glasnost.orika.metadata.Type;

import org.apache.logging.log4j.LogManager;

/**
 * Mapper configurer for {@link BlogEntryEntityDefinition} and {@link BlogEntryDtoDefinition}.
 *
 */
public class BlogEntryMapperFactoryConfigurer implements MapperFactoryConfigurer {

	public static final String NAME = "blogEntryMapperFactoryConfigurer";

	/**
	 * Converter for fetching {@link UserDetailsDtoDefinition} object from account code.
	 *
	 */
	public static class BlogEntryAuthorConverter extends CustomConverter<String, UserDetailsDtoDefinition> {
		/**
		 * Registration key; the createdBy field map in configure refers to the converter by this
		 * same name, so the two strings must stay equal.
		 */
		public static final String NAME = "blogEntryAuthorConverter";
		private final UserRepository userRepository;

		public BlogEntryAuthorConverter(final UserRepository userRepository) {
			super();
			this.userRepository = userRepository;
		}

		@Override
		public UserDetailsDtoDefinition convert(final String source, final Type<? extends UserDetailsDtoDefinition> destinationType,
				final MappingContext mappingContext) {
			// Looks up the author by the code string held in the entity's createdBy field, then
			// maps the user entity through the mapper facade inherited from CustomConverter,
			// passing the same mapping context so the factory's other registered maps apply to the
			// user.
			final UserEntityDefinition user = userRepository.findByCode(source);
			LogManager.getLogger().debug("Converting: {}, found by {}", user, source);
			final UserDetailsDtoDefinition result = mapperFacade.map(user, UserDetailsDtoDefinition.class, mappingContext);
			LogManager.getLogger().debug("Result is: {}", result);
			return result;
		}
	}

	private final UserRepository userRepository;
	private DateTime2StringConverter converter;

	/**
	 * Field-injected rather than set in the constructor; it is read only inside the breadcrumb
	 * mapper, so it must be set before the first mapping runs.
	 */
	@Resource(name = "blogEntryBreadcrumbBuilder")
	private CategorizableNameableBreadcrumbBuilder<BlogEntryEntityDefinition> breadcrumbBuilder;

	public BlogEntryMapperFactoryConfigurer(DateTime2StringConverter converter,
			final UserRepository userRepository) {
		this.converter = converter;
		this.userRepository = userRepository;
	}

	@Override
	public void configure(final MapperFactory mapperFactory) {
		// converter
		mapperFactory.getConverterFactory().registerConverter(BlogEntryAuthorConverter.NAME,
				new BlogEntryAuthorConverter(userRepository));

		// blog entry mapper
		mapperFactory.classMap(BlogEntryEntityDefinition.class, BlogEntryDtoDefinition.class)
		.customize(new CustomMapper<BlogEntryEntityDefinition, BlogEntryDtoDefinition>() {

			// publishDate is excluded from the default field copy, so this hook is its only
			// source.
			@Override
			public void mapAtoB(BlogEntryEntityDefinition blogEntryEntityDefinition,
					BlogEntryDtoDefinition blogEntryDto, MappingContext context) {
				// Falls back to the creation date; for example, an entry with a null publish date
				// gets its created date, formatted by the date converter, as its publish date
				// string.
				if (blogEntryEntityDefinition.getPublishDate() != null) {
					blogEntryDto.setPublishDate(converter.convert(blogEntryEntityDefinition.getPublishDate()));
				} else {
					blogEntryDto.setPublishDate(converter.convert(blogEntryEntityDefinition.getCreatedDate()));
				}
			}
		}).exclude("publishDate")
		.fieldMap("createdBy").converter(BlogEntryAuthorConverter.NAME).add()
		.byDefault().register();
		
		// breadcrumb
		mapperFactory.classMap(BlogEntryEntityDefinition.class, AbstractBreadcrumbableDtoDefinition.class).customize(new CustomMapper<BlogEntryEntityDefinition, AbstractBreadcrumbableDtoDefinition>() {
			@Override
			public void mapAtoB(BlogEntryEntityDefinition blogEntryEntityDefinition, AbstractBreadcrumbableDtoDefinition breadcrumbableDto, MappingContext context) {
				// Breadcrumbs are built from the entity each time it is mapped rather than copied
				// from a field.
				breadcrumbableDto.setBreadcrumbs(breadcrumbBuilder.getBreadcrumbs(blogEntryEntityDefinition));
			}
		}).register();	

		// category mapper
		mapperFactory.classMap(CategoryEntityDefinition.class, CategoryDtoDefinition.class).byDefault().register();
	}
}
