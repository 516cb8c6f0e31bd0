/*
 * Registers the taxonomy module's default Spring beans: the service, the facade, the
 * mapper-factory configurer and the catalog-version id resolver strategy. Each factory method runs
 * only when no bean with the guarded name is already in the context, so a project bean with that
 * name replaces the default.
 */
package io.nemesis.platform.module.taxonomy.config;

import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.repository.jpa.catalog.CatalogVersionRepository;
import io.nemesis.platform.core.service.cms.SiteService;
import io.nemesis.platform.module.taxonomy.core.service.TaxonomyService;
import io.nemesis.platform.module.taxonomy.core.service.catalog.impl.TaxonomyCatalogVersionIdResolverStrategy;
import io.nemesis.platform.module.taxonomy.core.service.impl.TaxonomyServiceImpl;
import io.nemesis.platform.module.taxonomy.facade.TaxonomyFacade;
import io.nemesis.platform.module.taxonomy.facade.conversion.TaxonomyMapperFactoryConfigurer;
import io.nemesis.platform.module.taxonomy.facade.impl.TaxonomyFacadeImpl;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class TaxonomyModuleAutoConfiguration {

  /**
   * The guard checks the alias "taxonomyService", so a bean with that name skips this method, and
   * then "defaultTaxonomyService" does not exist either.
   */
  @ConditionalOnMissingBean(name = "taxonomyService")
  @Bean(name = {"defaultTaxonomyService", "taxonomyService"})
  public TaxonomyService defaultTaxonomyService() {
    return new TaxonomyServiceImpl();
  }

  @ConditionalOnMissingBean(name = "taxonomyFacade")
  @Bean(name = {"taxonomyFacadeImpl", "taxonomyFacade"})
  public TaxonomyFacade defaultTaxonomyFacade() {
    return new TaxonomyFacadeImpl();
  }

  @ConditionalOnMissingBean(name = "taxonomyMapperFactoryConfigurer")
  @Bean("taxonomyMapperFactoryConfigurer")
  public MapperFactoryConfigurer defaultTaxonomyMapperFactoryConfigurer() {
    return new TaxonomyMapperFactoryConfigurer();
  }

  /**
   * Spring supplies both arguments from the context, so this bean cannot be created unless a
   * SiteService and a CatalogVersionRepository are registered.
   */
  @ConditionalOnMissingBean(name = "taxonomyCatalogVersionIdResolverStrategy")
  @Bean("taxonomyCatalogVersionIdResolverStrategy")
  public TaxonomyCatalogVersionIdResolverStrategy defaultTaxonomyCatalogVersionIdResolverStrategy(
      final SiteService siteService, final CatalogVersionRepository catalogVersionRepository) {
    return new TaxonomyCatalogVersionIdResolverStrategy(siteService, catalogVersionRepository);
  }
}
