package io.nemesis.platform.core.definition.marketing;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Entity;

/**
 * What a customer wants to be told of; other parts mix in their settings.
 */
@IdDiscriminator(22)
@Entity(name = NotificationSettingsEntityDefinition.NAME)
public interface NotificationSettingsEntityDefinition extends AbstractEntityDefinition {

    String NAME = "notification_settings";
}
