/*
 * Contract for turning a stored report, looked up by its id, into chart data points.
 */
package io.nemesis.platform.module.reports.facade;

import io.nemesis.platform.module.reports.facade.dto.ChartDto;

import org.springframework.lang.NonNull;

public interface ReportFacade {

    public static final String NAME = "reportFacade";


    public ChartDto generateChartData(@NonNull Long reportId);

}
