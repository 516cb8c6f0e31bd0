/*
 * Legend placement for a report chart, with NONE alongside the four sides; Jackson maps JSON for
 * the interface onto the nested Values enum constants.
 */
package io.nemesis.platform.module.reports.core.definition;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as=ReportLegendPositionDefinition.Values.class)
@MixIn
public interface ReportLegendPositionDefinition extends AbstractEntityEnum {

    @MixIn(ReportLegendPositionDefinition.class)
    public enum Values implements ReportLegendPositionDefinition {
        BOTTOM, LEFT, RIGHT,TOP,NONE;

    }
}
