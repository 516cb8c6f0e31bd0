/*
 * Adds a speedy_city_id string column to the external delivery city entity through a MixIn on
 * ExternalDeliveryCityEntityDefinition, read and written through one getter and setter pair.
 */
package io.nemesis.platform.module.delivery.speedy.core.definition;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.delivery.api.core.definition.ExternalDeliveryCityEntityDefinition;

import javax.persistence.Column;

@MixIn(ExternalDeliveryCityEntityDefinition.class)
public interface SpeedyExternalDeliveryCityEntityDefinition extends ExternalDeliveryCityEntityDefinition {

    public static final String NAME = "speedy_external_delivery_city";

    @Column(name = "speedy_city_id")
    public String getSpeedyCityId();
    public void setSpeedyCityId(String speedyCityId);

}
