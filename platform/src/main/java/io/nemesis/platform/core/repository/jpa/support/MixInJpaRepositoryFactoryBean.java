/*
 * Replaces Spring Data's JPA repository factory with one whose repository metadata names a
 * generated class as the domain type. The default metadata is built first, its declared type is
 * mapped through the injected mix-in model, and MixInRepositoryMetadata wraps the pair. Only the
 * domain type and the CRUD methods derived from it change; every other answer comes from the
 * wrapped metadata. The model is read each time metadata is requested, so it must be injected
 * before the first repository is built.
 */
package io.nemesis.platform.core.repository.jpa.support;

import io.nemesis.platform.core.mixin.model.reflect.ReflectionMixInModel;

import java.lang.reflect.Method;
import java.util.Set;

import javax.annotation.Resource;
import javax.persistence.EntityManager;

import org.springframework.data.jpa.repository.support.JpaRepositoryFactory;
import org.springframework.data.jpa.repository.support.JpaRepositoryFactoryBean;
import org.springframework.data.repository.Repository;
import org.springframework.data.repository.core.CrudMethods;
import org.springframework.data.repository.core.RepositoryMetadata;
import org.springframework.data.repository.core.support.DefaultCrudMethods;
import org.springframework.data.repository.core.support.RepositoryFactorySupport;
import org.springframework.data.util.ClassTypeInformation;
import org.springframework.data.util.TypeInformation;

/**
 * Creates the repositories, which are typed by definitions, for the classes generated for those
 * definitions: the domain type of each repository is resolved through the mix-in model.
 */
public class MixInJpaRepositoryFactoryBean<T extends Repository<S, ID>, S, ID> extends JpaRepositoryFactoryBean<T, S, ID> {

    /**
     * Maps each repository's declared definition type to its generated class; set through the
     * setter below.
     */
    private ReflectionMixInModel mixInModel;

    public MixInJpaRepositoryFactoryBean(Class<? extends T> repositoryInterface) {
        super(repositoryInterface);
    }

    @Resource(name = "entityMixInModel")
    public void setMixInModel(ReflectionMixInModel mixInModel) {
        this.mixInModel = mixInModel;
    }

    @Override
    protected RepositoryFactorySupport createRepositoryFactory(EntityManager entityManager) {
        // Anonymous subclass that changes only the metadata lookup; all else is
        // JpaRepositoryFactory's own behaviour, working from the replaced metadata.
        return new JpaRepositoryFactory(entityManager) {
            @Override
            protected RepositoryMetadata getRepositoryMetadata(Class<?> repositoryInterface) {
                RepositoryMetadata metadata = super.getRepositoryMetadata(repositoryInterface);
                try {
                    // resolveTarget takes the type the repository interface declares and yields
                    // the class that becomes the domain type.
                    return new MixInRepositoryMetadata(metadata, mixInModel.resolveTarget(metadata.getDomainType()));
                } catch (ClassNotFoundException e) {
                    // A definition with no generated class stops the repository from being
                    // created, naming its interface in the message.
                    throw new IllegalStateException("No entity class for repository " + repositoryInterface.getName(), e);
                }
            }
        };
    }

    /**
     * The metadata of a repository with the generated class as its domain type.
     */
    static class MixInRepositoryMetadata implements RepositoryMetadata {

        /**
         * Default metadata, which still answers every question except the domain type and the CRUD
         * methods.
         */
        private final RepositoryMetadata delegate;

        private final TypeInformation<?> domainType;

        private final CrudMethods crudMethods;

        MixInRepositoryMetadata(RepositoryMetadata delegate, Class<?> domainType) {
            this.delegate = delegate;
            this.domainType = ClassTypeInformation.from(domainType);
            // Built last and from this object, so it sees the generated domain type rather than
            // the delegate's.
            this.crudMethods = new DefaultCrudMethods(this);
        }

        @Override
        public TypeInformation<?> getIdTypeInformation() {
            return delegate.getIdTypeInformation();
        }

        @Override
        public TypeInformation<?> getDomainTypeInformation() {
            // The only answer besides the CRUD methods that is computed here rather than
            // delegated.
            return domainType;
        }

        @Override
        public Class<?> getRepositoryInterface() {
            return delegate.getRepositoryInterface();
        }

        @Override
        public TypeInformation<?> getReturnType(Method method) {
            return delegate.getReturnType(method);
        }

        @Override
        public Class<?> getReturnedDomainClass(Method method) {
            // Delegated unchanged, so it reports what the wrapped metadata derives from the method
            // signature.
            return delegate.getReturnedDomainClass(method);
        }

        @Override
        public CrudMethods getCrudMethods() {
            return crudMethods;
        }

        @Override
        public boolean isPagingRepository() {
            return delegate.isPagingRepository();
        }

        @Override
        public Set<Class<?>> getAlternativeDomainTypes() {
            return delegate.getAlternativeDomainTypes();
        }

        @Override
        public boolean isReactiveRepository() {
            return delegate.isReactiveRepository();
        }
    }
}
