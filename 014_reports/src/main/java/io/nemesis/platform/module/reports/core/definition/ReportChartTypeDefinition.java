/*
 * Chart type stored on a report; Jackson deserializes the interface as the nested Values enum,
 * whose constants PIE through MAP are the only chart types offered.
 */
package io.nemesis.platform.module.reports.core.definition;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = ReportChartTypeDefinition.Values.class)
@MixIn
public interface ReportChartTypeDefinition extends AbstractEntityEnum {

    @MixIn(ReportChartTypeDefinition.class)
    public enum Values implements ReportChartTypeDefinition {
        PIE, BAR, COLUMN, AREA, LINE, SCATTER, GAUGE, MAP;

    }
}
