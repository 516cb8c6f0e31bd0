/*
 * Persists one rule's DRL text as a large object in column content, tied to the KIE module it
 * belongs to through kie_module_id. The rules service loads all rules of one module by artifact id
 * and compiles them together.
 */
package io.nemesis.platform.module.brm.api.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.kie.core.definition.KieModuleEntityDefinition;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;

/**
 * A business rule in DRL, part of a KIE module.
 */
@IdDiscriminator(171)
@Entity(name = BrmRuleEntityDefinition.NAME)
public interface BrmRuleEntityDefinition extends AbstractEntityDefinition {

    String NAME = "brm_rule";

    @Lob
    @Column(name = "content")
    String getContent();

    void setContent(String content);

    /**
     * Lazy fetch: the module row is read only when getKieModule is first called, not with the rule
     * itself.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = KieModuleEntityDefinition.class)
    @JoinColumn(name = "kie_module_id", referencedColumnName = "id")
    KieModuleEntityDefinition getKieModule();

    void setKieModule(KieModuleEntityDefinition kieModule);
}
