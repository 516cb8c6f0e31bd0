/*
 * Carries a map widget's settings and pins to the storefront. Each property matches the entity by
 * name except mapType, which the mapper fills from the entity's type enum, and pins holds pin DTOs
 * rather than entities.
 */
package io.nemesis.platform.module.widget.googlemap.facade.dto;

import io.nemesis.platform.core.mixin.MixIn;
import io.nemesis.platform.module.cms.facade.dto.WidgetDtoDefinition;

import java.math.BigDecimal;
import java.util.List;

@MixIn
public interface GooglemapWidgetDtoDefinition extends WidgetDtoDefinition {

	BigDecimal getCenterLatitude();

	void setCenterLatitude(BigDecimal centerLatitude);

	BigDecimal getCenterLongitude();

	void setCenterLongitude(BigDecimal centerLongitude);

	String getMapType();

	void setMapType(String mapType);

	Integer getZoom();

	void setZoom(Integer zoom);

	List<GooglemapPinDtoDefinition> getPins();

	void setPins(List<GooglemapPinDtoDefinition> pins);

    String getKml();

    void setKml(final String kml);
}
