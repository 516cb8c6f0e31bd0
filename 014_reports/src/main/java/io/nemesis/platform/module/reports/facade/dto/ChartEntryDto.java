package io.nemesis.platform.module.reports.facade.dto;

import java.io.Serializable;

/**
 * One point of a chart: its label (the day) and its value.
 */
public class ChartEntryDto implements Serializable {

    private final String label;

    private final Double value;

    public ChartEntryDto(String label, Double value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public Double getValue() {
        return value;
    }
}
