/*
 * Exposes a POST endpoint that turns a stored report definition into daily chart data. It loads
 * the definition by id and checks its entity name and field expression against two patterns. It
 * then builds a query that aggregates rows per day of createdDate between the report's from and to
 * dates and runs it through the entity service. Each result row becomes a chart entry holding a
 * formatted date label and a numeric value.
 */
package io.nemesis.platform.module.reports.facade.impl;

import io.nemesis.platform.core.service.core.EntityService;
import io.nemesis.platform.facade.annotation.FacadeRestResource;
import io.nemesis.platform.module.reports.core.definition.AbstractReportEntityDefinition;
import io.nemesis.platform.module.reports.core.repository.jpa.AbstractReportRepository;
import io.nemesis.platform.module.reports.facade.ReportFacade;
import io.nemesis.platform.module.reports.facade.dto.ChartDto;
import io.nemesis.platform.module.reports.facade.dto.ChartEntryDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.convert.ConversionService;
import org.springframework.lang.NonNull;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;

@FacadeRestResource(value = "/report")
public class ReportFacadeImpl implements ReportFacade {
    public static final String NAME = "defaultReportFacade";

    /**
     * Matches one or more dot-separated Java-style identifiers, such as "Order" or "a.b.Order".
     */
    private static final Pattern ENTITY_NAME = Pattern.compile("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    /**
     * Case-insensitive; accepts either a single aggregate over alias e, like "sum(e.total)" or
     * "COUNT(distinct e.customer)", or a bare path from e, like "e.total"; "e.total + 1" is
     * rejected.
     */
    private static final Pattern FIELD_EXPRESSION = Pattern.compile(
            "(?i)(count|sum|avg|min|max)\\(\\s*(distinct\\s+)?e(\\.[A-Za-z_$][A-Za-z0-9_$]*)*\\s*\\)|e(\\.[A-Za-z_$][A-Za-z0-9_$]*)*");

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Resource(name = AbstractReportRepository.NAME)
    private AbstractReportRepository reportRepository;

    @Resource(name = "entityService")
    private EntityService entityService;

    @Resource(name = "platformFormattingConversionService")
    private ConversionService conversionService;

    @Override
    @Transactional
    @PostMapping(value = "/generate/{reportId}")
    public ChartDto generateChartData(@NonNull @PathVariable(value = "reportId") Long reportId) {
        Optional<AbstractReportEntityDefinition> maybeReport = reportRepository.findById(reportId);
        if (maybeReport.isPresent()) {
            AbstractReportEntityDefinition report = maybeReport.get();
            // With no field configured, each day's value is its row count.
            String anded = "count(e)";
            if (!StringUtils.isEmpty(report.getField())) {
                anded = report.getField();
            }
            // Both strings are concatenated straight into the query text, so values outside the
            // patterns are logged and answered with null instead of being run.
            if (report.getEntity() == null || !ENTITY_NAME.matcher(report.getEntity()).matches()
                    || !FIELD_EXPRESSION.matcher(anded).matches()) {
                LOG.warn("Report {} has an invalid entity or field definition", reportId);
                return null;
            }


            // Each row is [earliest createdDate within the group, aggregate value].
            String query = "SELECT min(e.createdDate), " + anded + " FROM " + report.getEntity() + " e WHERE e.createdDate BETWEEN :startDate AND :endDate GROUP BY day(e.createdDate)";
            Map<String, Object> params = new HashMap<>();
            params.put("startDate", report.getFrom());
            params.put("endDate", report.getTo());
            List result = entityService.query(query, params);
            ChartDto chartDto = new ChartDto();
            List<ChartEntryDto> entries = new ArrayList<>();
            if (result != null) {
                for (Object entry : result) {
                    // The value goes through String.valueOf before parsing, so any numeric result
                    // type works; for example Long 5 becomes "5", then 5.0.
                    entries.add(new ChartEntryDto(conversionService.convert(((Object[])
                            entry)[0], String.class), Double.valueOf(String.valueOf(((Object[]) entry)[1]))));
                }
            }
            chartDto.setData(entries);
            return chartDto;
        }
        // A missing report also yields null, the same as an invalid definition.
        return null;
    }
}
