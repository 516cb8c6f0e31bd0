package io.nemesis.platform.core.config;

import io.nemesis.platform.core.definition.EntityMixInConfiguration;
import io.nemesis.platform.core.mapper.MapperFactoryConfigurer;
import io.nemesis.platform.core.mixin.model.MixInModelBuilder;
import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;
import io.nemesis.platform.core.repository.jpa.support.MixInJpaRepositoryFactoryBean;
import io.nemesis.platform.core.service.context.ApplicationContextProvider;
import io.nemesis.platform.core.service.conversion.PlatformFormattingConversionService;
import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.core.service.core.impl.EntityServiceImpl;

import org.hibernate.boot.model.naming.PhysicalNamingStrategy;
import org.springframework.beans.factory.ObjectProvider;
import org.springframework.boot.autoconfigure.AutoConfigureBefore;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.domain.EntityScan;
import org.springframework.boot.autoconfigure.orm.jpa.EntityManagerFactoryBuilderCustomizer;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.util.ClassUtils;

/**
 * The platform core: the generated entities of every part, their repositories (typed by
 * definitions), the mix-in model and the entity service.
 */
@Configuration
@AutoConfigureBefore(HibernateJpaAutoConfiguration.class)
@EntityScan("io.nemesis.platform")
@EnableJpaRepositories(basePackages = "io.nemesis.platform", repositoryFactoryBeanClass = MixInJpaRepositoryFactoryBean.class)
public class PlatformCoreAutoConfiguration {

    @Bean(name = "entityMixInModel")
    @ConditionalOnMissingBean(name = "entityMixInModel")
    public ReflectionMixInModel entityMixInModel() {
        return new MixInModelBuilder(new EntityMixInConfiguration()).build();
    }

    @Bean(name = EntityService.NAME)
    @ConditionalOnMissingBean(name = EntityService.NAME)
    public EntityService entityService() {
        return new EntityServiceImpl();
    }

    @Bean(name = PlatformFormattingConversionService.NAME)
    @ConditionalOnMissingBean(name = PlatformFormattingConversionService.NAME)
    public PlatformFormattingConversionService platformFormattingConversionService(ReflectionMixInModel entityMixInModel,
            ObjectProvider<MapperFactoryConfigurer> configurers) {
        return new PlatformFormattingConversionService(entityMixInModel, configurers);
    }

    /**
     * The definitions carry {@code @Entity} too; only the classes generated for them are entities.
     */
    @Bean
    public EntityManagerFactoryBuilderCustomizer mixInEntityManagerFactoryBuilderCustomizer() {
        return builder -> builder.setPersistenceUnitPostProcessors(unit -> unit.getManagedClassNames()
                .removeIf(name -> ClassUtils.resolveClassName(name, unit.getClassLoader()).isInterface()));
    }

    @Bean
    @ConditionalOnMissingBean
    public PhysicalNamingStrategy platformPhysicalNamingStrategy() {
        return new PlatformPhysicalNamingStrategy();
    }

    @Bean
    public static ApplicationContextProvider applicationContextProvider() {
        return new ApplicationContextProvider();
    }
}
