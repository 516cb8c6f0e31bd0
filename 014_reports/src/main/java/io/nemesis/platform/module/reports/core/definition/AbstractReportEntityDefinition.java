/*
 * Persistent report definition mapped as entity "report": it stores which entity and field to
 * chart, the date window, chart appearance settings and a set of restriction rows that the report
 * owns. ReportFacadeImpl reads the entity, field, from and to values to build its aggregate query.
 */
package io.nemesis.platform.module.reports.core.definition;

import io.nemesis.platform.core.definition.AbstractEntityDefinition;
import io.nemesis.platform.core.entity.annotation.IdDiscriminator;

import java.time.LocalDateTime;
import java.util.Set;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.OneToMany;
import javax.validation.constraints.Size;

@IdDiscriminator(250)
@Entity(name = AbstractReportEntityDefinition.NAME)
public interface AbstractReportEntityDefinition extends AbstractEntityDefinition {

    public static final String NAME = "report";

    /**
     * Validation limits the name's length to between 2 and 255 characters.
     */
    @Column(name = "name")
    @Size(min = 2, max = 255, message = "Name is required, maximum 255 characters.")
    String getName();

    void setName(String name);

    @Column(name = "description")
    String getDescription();

    void setDescription(String description);

    /**
     * Entity name inserted into the facade's query FROM clause, so it must name a queryable entity
     * that has a createdDate attribute.
     */
    @Column(name = "entity")
    String getEntity();

    void setEntity(String entity);

    /**
     * Select expression that replaces count(e) when it is non-empty; a null or empty field keeps
     * count(e).
     */
    @Column(name = "field")
    String getField();

    void setField(String field);

    /**
     * Bound to startDate and to endDate of the BETWEEN filter on createdDate, so both ends of the
     * window are inclusive.
     */
    @Column(name = "from_date")
    LocalDateTime getFrom();

    void setFrom(LocalDateTime from);

    @Column(name = "to_date")
    LocalDateTime getTo();

    void setTo(LocalDateTime to);

    /**
     * The enum columns store the constant name (EnumType.STRING), so renaming a constant stops
     * existing rows from mapping.
     */
    @Column(name = "chart_type")
    @Enumerated(EnumType.STRING)
    ReportChartTypeDefinition getChartType();

    void setChartType(ReportChartTypeDefinition chartType);

    @Column(name = "granularity")
    @Enumerated(EnumType.STRING)
    ReportGranularityDefinition getGranularity();

    void setGranularity(ReportGranularityDefinition granularity);

    @Column(name = "3d")
    boolean is3D();

    void set3D(boolean b);

    @Column(name = "tooltips_enabled")
    boolean isTooltipsEnabled();

    void setTooltipsEnabled(boolean b);

    @Column(name = "width")
    Integer getWidth();

    void setWidth(Integer width);

    @Column(name = "height")
    Integer getHeight();

    void setHeight(Integer height);

    @Column(name = "legend_position")
    @Enumerated(EnumType.STRING)
    ReportLegendPositionDefinition getLegendPosition();

    void setLegendPosition(ReportLegendPositionDefinition legendPosition);


    /**
     * Restrictions are kept in join table report_report_restriction and load lazily.
     * CascadeType.ALL carries persist, merge and remove from the report on to its restrictions.
     */
    @OneToMany(fetch = FetchType.LAZY, targetEntity = RestrictionEntityDefinition.class, cascade = CascadeType.ALL)
    @JoinTable(name = "report_report_restriction", joinColumns = {@JoinColumn(name = "report_id")}, inverseJoinColumns = {@JoinColumn(name = "report_restriction_id")})
    public Set<RestrictionEntityDefinition> getRestrictions();

    public void setRestrictions(Set<RestrictionEntityDefinition> restrictions);

}
