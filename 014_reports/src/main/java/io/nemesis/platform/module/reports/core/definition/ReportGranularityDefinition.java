/*
 * Time granularity a report records: HOUR, DAY, MONTH or YEAR. JSON input of the interface type is
 * deserialized into the nested Values enum.
 */
package io.nemesis.platform.module.reports.core.definition;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@MixIn
@JsonDeserialize(as=ReportGranularityDefinition.Values.class)
public interface ReportGranularityDefinition extends AbstractEntityEnum {


    @MixIn(ReportGranularityDefinition.class)
    public enum Values implements ReportGranularityDefinition {
        HOUR, DAY, MONTH, YEAR;

    }

}
