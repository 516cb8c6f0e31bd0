/*
 * Single filter condition attached to a report, stored as entity "report_restriction" and reached
 * through the report's join table. It pairs a field name with a string value and a comparison
 * operand.
 */
package io.nemesis.platform.module.reports.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;

@IdDiscriminator(251)
@Entity(name = RestrictionEntityDefinition.NAME)
public interface RestrictionEntityDefinition extends AbstractEntityDefinition {

    public static final String NAME = "report_restriction";

    @Column(name = "field")
    String getField();
    void setField(String field);

    /**
     * The value is kept as text in column "val", whatever the field's type.
     */
    @Column(name = "val")
    String getValue();
    void setValue(String value);

    @Column(name = "operand")
    @Enumerated(EnumType.STRING)
    ReportRestrictionOperandDefinition getOperand();
    void setOperand(ReportRestrictionOperandDefinition operand);
}
