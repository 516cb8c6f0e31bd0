package io.nemesis.platform.core.service.job;

import org.springframework.batch.core.JobExecution;
import org.springframework.batch.core.JobParameters;

/**
 * What the batch jobs have done.
 */
public interface JobService {

    String NAME = "jobService";

    /**
     * @return the latest completed run of the job named {@code jobName} with the same parameters, or
     * null when there is none
     */
    JobExecution findLastCompletedJobExecutionForPrototype(String jobName, JobParameters parameters);
}
