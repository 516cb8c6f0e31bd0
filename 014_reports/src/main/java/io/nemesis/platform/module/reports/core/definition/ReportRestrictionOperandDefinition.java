/*
 * Comparison that a report restriction applies between its field and its value: EQUALS, LESS_THAN
 * or BIGGER_THAN. Jackson deserializes the interface type as the nested Values enum.
 */
package io.nemesis.platform.module.reports.core.definition;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as=ReportRestrictionOperandDefinition.Values.class)
@MixIn
public interface ReportRestrictionOperandDefinition extends AbstractEntityEnum {

    @MixIn(ReportRestrictionOperandDefinition.class)
    public enum Values implements ReportRestrictionOperandDefinition {
        EQUALS, LESS_THAN, BIGGER_THAN;

    }

}
