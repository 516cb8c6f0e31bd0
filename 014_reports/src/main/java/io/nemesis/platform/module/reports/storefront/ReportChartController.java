/*
 * Serves chart data for one report over HTTP: a GET with the report id in the path is passed to
 * the report facade, and the chart it builds is returned as JSON.
 */
package io.nemesis.platform.module.reports.storefront;

import io.nemesis.platform.module.reports.facade.ReportFacade;
import io.nemesis.platform.module.reports.facade.dto.ChartDto;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class ReportChartController {

	/** Logger definition. */
	protected final Logger LOG = LoggerFactory.getLogger(getClass());

	/**
	 * Injected by bean name, so the bean named reportFacade is used.
	 */
	@Resource(name = "reportFacade")
	private ReportFacade reportFacade;

	@ResponseStatus(HttpStatus.OK)
	@RequestMapping(value = "/api/report/chart/{id}", method = RequestMethod.GET, produces = MediaType.APPLICATION_JSON_VALUE)
	public ChartDto getChartData(@PathVariable("id") final Long id) {
		// The id path segment is bound as a Long, and the facade's chart goes back as the JSON
		// body with status 200.
		return reportFacade.generateChartData(id);
	}

}
