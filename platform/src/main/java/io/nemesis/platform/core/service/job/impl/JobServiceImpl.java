/*
 * Answers questions about past batch runs by reading the job repository through Spring Batch's
 * JobExplorer; nothing is written to it.
 */
package io.nemesis.platform.core.service.job.impl;

import io.nemesis.platform.core.service.job.JobService;

import java.util.Comparator;

import org.springframework.batch.core.BatchStatus;
import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobInstance;
import org.springframework.batch.core.JobParameters;
import org.springframework.batch.core.explore.JobExplorer;

/**
 * Looks through the job repository with Spring Batch's job explorer.
 */
public class JobServiceImpl implements JobService {

    private final JobExplorer jobExplorer;

    public JobServiceImpl(JobExplorer jobExplorer) {
        this.jobExplorer = jobExplorer;
    }

    @Override
    public JobExecution findLastCompletedJobExecutionForPrototype(String jobName, JobParameters parameters) {
        // Every instance of the job is read (start 0, count Integer.MAX_VALUE), and each run of
        // each instance is gathered. Only COMPLETED runs whose parameters equal the given ones are
        // kept. The latest start time wins, and a run with no start time sorts first, so it loses
        // to any started run. No match gives null.
        return jobExplorer.findJobInstancesByJobName(jobName, 0, Integer.MAX_VALUE).stream()
                .map(JobInstance::getInstanceId).map(jobExplorer::getJobInstance)
                .flatMap(instance -> jobExplorer.getJobExecutions(instance).stream())
                .filter(execution -> execution.getStatus() == BatchStatus.COMPLETED && parameters.equals(execution.getJobParameters()))
                .max(Comparator.comparing(JobExecution::getStartTime, Comparator.nullsFirst(Comparator.naturalOrder())))
                .orElse(null);
    }
}
