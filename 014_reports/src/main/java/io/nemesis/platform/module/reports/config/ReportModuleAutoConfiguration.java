/*
 * Spring configuration that registers the report module's default chart controller and report
 * facade, each only when the application has not already supplied its own bean.
 */
package io.nemesis.platform.module.reports.config;

import io.nemesis.platform.module.reports.facade.ReportFacade;
import io.nemesis.platform.module.reports.facade.impl.ReportFacadeImpl;
import io.nemesis.platform.module.reports.storefront.ReportChartController;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ReportModuleAutoConfiguration {

    @Bean
    @ConditionalOnMissingBean
    public ReportChartController defaultReportChartController(){
        return new ReportChartController();
    }

    /**
     * The facade is registered under both names, but the condition checks only "reportFacade", so
     * a custom bean with that name replaces this default.
     */
    @Bean(name = {"defaultReportFacade","reportFacade"})
    @ConditionalOnMissingBean(name="reportFacade")
    public ReportFacade defaultReportFacade(){
        return new ReportFacadeImpl();
    }
}
