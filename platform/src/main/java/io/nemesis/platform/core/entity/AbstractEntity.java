package io.nemesis.platform.core.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.catalog.AbstractCatalogableEntityDefinition;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;
import javax.persistence.PrePersist;

import org.hibernate.annotations.CreationTimestamp;
import org.hibernate.annotations.FilterDef;
import org.hibernate.annotations.GenericGenerator;
import org.hibernate.annotations.ParamDef;
import org.hibernate.annotations.UpdateTimestamp;
import org.springframework.security.authentication.AnonymousAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * The mapped superclass of every generated entity class. The lazy proxies' handler is no property.
 */
@MappedSuperclass
@FilterDef(name = AbstractCatalogableEntityDefinition.CATALOG_VERSIONS_FILTER,
        parameters = @ParamDef(name = "catalogVersionIds", type = "long"))
@JsonIgnoreProperties({"hibernateLazyInitializer", "handler"})
public abstract class AbstractEntity implements AbstractEntityDefinition {

    private static final long serialVersionUID = 1L;

    @Id
    @GeneratedValue(generator = PlatformIdentifierGenerator.NAME)
    @GenericGenerator(name = PlatformIdentifierGenerator.NAME, strategy = "io.nemesis.platform.core.entity.PlatformIdentifierGenerator")
    private Long id;

    @Column(name = "code")
    private String code;

    @CreationTimestamp
    @Column(name = "created_date", updatable = false)
    private LocalDateTime createdDate;

    @Column(name = "created_by", updatable = false)
    private String createdBy;

    @UpdateTimestamp
    @Column(name = "last_modified_date")
    private LocalDateTime lastModifiedDate;

    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public LocalDateTime getCreatedDate() {
        return createdDate;
    }

    @Override
    public void setCreatedDate(LocalDateTime createdDate) {
        this.createdDate = createdDate;
    }

    @Override
    public String getCreatedBy() {
        return createdBy;
    }

    @Override
    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    @Override
    public LocalDateTime getLastModifiedDate() {
        return lastModifiedDate;
    }

    @Override
    public void setLastModifiedDate(LocalDateTime lastModifiedDate) {
        this.lastModifiedDate = lastModifiedDate;
    }

    /**
     * An entity made by a logged-in user is made by that user, whose name is the user's code.
     */
    @PrePersist
    protected void fillCreatedBy() {
        Authentication authentication = SecurityContextHolder.getContext().getAuthentication();
        if (createdBy == null && authentication != null && !(authentication instanceof AnonymousAuthenticationToken)) {
            createdBy = authentication.getName();
        }
    }

    @Override
    public String getEntityName() {
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            Entity entity = type.getAnnotation(Entity.class);
            if (entity != null) {
                return entity.name();
            }
        }
        return null;
    }

    @Override
    public boolean isNew() {
        return id == null;
    }

    /**
     * Generated classes whose definition names an id discriminator return it.
     */
    @Override
    public int getIdDiscriminator() {
        return 0;
    }

    /**
     * Two entities are the same when they have the same id (ids are unique across types), whether
     * loaded or a lazy proxy; an entity that is not stored yet is only itself.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof AbstractEntityDefinition && getId() != null && getId().equals(((AbstractEntityDefinition) other).getId());
    }

    /**
     * The same before and after the entity is stored, so that it stays findable in hashed sets.
     */
    @Override
    public int hashCode() {
        return AbstractEntity.class.hashCode();
    }
}
