/*
 * Declares the persistent promotion entity as an annotated interface. The interface mixes in the
 * generic, activatable and filterable entity definitions. It maps a priority, a description, two
 * per-locale message maps, the inverse side of the many-to-many link to promotion groups, and an
 * optional link to a rule entity. The order promotion types extend this interface and inherit all
 * of these mappings.
 */
package io.nemesis.platform.module.promotion.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.definition.active.AbstractActivatableEntityDefinition;
import io.nemesis.platform.core.definition.filter.AbstractFilterableEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.core.entity.i18n.LocalizedLobValue;
import io.nemesis.platform.module.brm.api.core.definition.BrmRuleEntityDefinition;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.DiscriminatorColumn;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.MapKeyColumn;

/**
 * A discriminator column up to 100 characters wide tells rows of this entity apart from rows of
 * its subtypes, such as the order threshold promotions.
 */
@DiscriminatorColumn(length = 100)
@IdDiscriminator(220)
@Entity(name = PromotionEntityDefinition.NAME)
public interface PromotionEntityDefinition extends
        AbstractEntityDefinition,
        AbstractActivatableEntityDefinition,
        AbstractFilterableEntityDefinition {

    String NAME = "promotion";

    /**
     * Priority is a nullable Integer. Promotion groups sort their promotions by this column.
     */
    @Column(name = "priority")
    Integer getPriority();

    void setPriority(Integer priority);

    /**
     * Triggered messages live in their own collection table, with one row per promotion and
     * locale, keyed by the locale column. The index on promotion_id serves loading every message
     * of one promotion.
     */
    @ElementCollection(targetClass = LocalizedLobValue.class)
    @CollectionTable(name = NAME + "_triggered_message_lv", joinColumns = @JoinColumn(name = "promotion_id"),
            indexes = @Index(columnList = "promotion_id"))
    @MapKeyColumn(name = "locale")
    Map<Locale, LocalizedLobValue> getTriggeredMessage();

    void setTriggeredMessage(Map<Locale, LocalizedLobValue> triggeredMessage);

    /**
     * The per-locale overloads work with a plain String for one locale, next to the map accessors
     * that expose the LocalizedLobValue entries.
     */
    String getTriggeredMessage(Locale locale);

    void setTriggeredMessage(Locale locale, String triggeredMessage);

    /**
     * Potential messages use the same layout as triggered messages, but in a separate table. Each
     * promotion can therefore hold both kinds of message for the same locale.
     */
    @ElementCollection(targetClass = LocalizedLobValue.class)
    @CollectionTable(name = NAME + "_potential_message_lv", joinColumns = @JoinColumn(name = "promotion_id"),
            indexes = @Index(columnList = "promotion_id"))
    @MapKeyColumn(name = "locale")
    Map<Locale, LocalizedLobValue> getPotentialMessage();

    void setPotentialMessage(Map<Locale, LocalizedLobValue> potentialMessage);

    String getPotentialMessage(Locale locale);

    void setPotentialMessage(Locale locale, String potentialMessage);

    @Column(name = "description")
    String getDescription();

    void setDescription(String description);

    /**
     * Because of mappedBy, the join table is owned by
     * PromotionGroupEntityDefinition.getPromotions. Changing only this set does not write the link
     * rows.
     */
    @ManyToMany(targetEntity = PromotionGroupEntityDefinition.class, mappedBy = "promotions")
    Set<PromotionGroupEntityDefinition> getPromotionGroups();

    void setPromotionGroups(Set<PromotionGroupEntityDefinition> promotionGroups);

    /**
     * The rule is optional, because its join column is nullable, and it is loaded lazily, only
     * when it is first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY, targetEntity = BrmRuleEntityDefinition.class)
    @JoinColumn(name = "brm_rule_id", referencedColumnName = "id", nullable = true)
    BrmRuleEntityDefinition getRule();

    void setRule(BrmRuleEntityDefinition rule);
}
