/*
 * Serializable chart result holding the list of data points that ReportFacadeImpl builds; the
 * setter stores the list as given.
 */
package io.nemesis.platform.module.reports.facade.dto;

import java.io.Serializable;
import java.util.List;

public class ChartDto implements Serializable {

    private List<ChartEntryDto> data;

    public List<ChartEntryDto> getData() {
        return data;
    }

    public void setData(List<ChartEntryDto> data) {
        this.data = data;
    }
}
