/*
 * Extends the common Label with the Speedy ParamPicking request, so the generic delivery API can
 * carry the carrier-specific shipment data.
 */
package io.nemesis.platform.module.delivery.speedy.core.domain.pricecalculation.labelservice;

import io.nemesis.platform.module.delivery.api.facade.dto.Label;
import io.nemesis.platform.module.delivery.speedy.core.wsdl.domain.ParamPicking;

public class SpeedyLabel extends Label {
    private ParamPicking paramPicking;

    public ParamPicking getParamPicking() {
        return paramPicking;
    }

    public void setParamPicking(ParamPicking paramPicking) {
        this.paramPicking = paramPicking;
    }
}
