/*
 * Declares the persisted Google map widget, a CMS widget with a centre point, a map type, a zoom
 * level, a list of pins and optional KML text. Pins are separate entities linked through the
 * googlemap_pins join table, so one pin can appear on several maps.
 */
package io.nemesis.platform.module.widget.googlemap.core.definition;

import io.nemesis.platform.core.entity.annotation.IdDiscriminator;
import io.nemesis.platform.module.cms.core.definition.WidgetEntityDefinition;

import java.math.BigDecimal;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Index;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;

@Entity(name = GooglemapWidgetEntityDefinition.NAME)
@IdDiscriminator(408)
public interface GooglemapWidgetEntityDefinition extends WidgetEntityDefinition {

	public static final String NAME = "googlemap_widget";

	/**
	 * Five digits before the decimal point, as the pins' coordinates have.
	 */
	@Column(name = "center_latitude", scale = 30, precision = 35)
	BigDecimal getCenterLatitude();

	void setCenterLatitude(BigDecimal centerLatitude);

	@Column(name = "center_longitude", scale = 30, precision = 35)
	BigDecimal getCenterLongitude();

	void setCenterLongitude(BigDecimal centerLongitude);

	/**
	 * Stored as the constant's name, such as SATELLITE, so renaming a Values constant leaves rows
	 * that hold the old name unreadable.
	 */
	@Column(name = "type")
	@Enumerated(EnumType.STRING)
	GooglemapTypeDefinition getType();

	void setType(GooglemapTypeDefinition mapType);

	@Column(name = "zoom")
	Integer getZoom();

	void setZoom(Integer zoom);

	/**
	 * Merge cascades from the widget to its pins, so merging a widget also merges its edited pins,
	 * while removing a widget does not delete them.
	 */
	@ManyToMany(targetEntity = GooglemapPinEntityDefinition.class, fetch = FetchType.LAZY, cascade = CascadeType.MERGE)
	@JoinTable(name = "googlemap_pins", joinColumns = @JoinColumn(name = "googlemap_id"),
			inverseJoinColumns = @JoinColumn(name = "pin_id"), indexes = @Index(columnList = "googlemap_id"))
	List<GooglemapPinEntityDefinition> getPins();

	void setPins(List<GooglemapPinEntityDefinition> pins);

	/**
	 * A large object of up to 100000 characters, so a whole KML document can be kept on the widget
	 * itself.
	 */
	@Lob
	@Column(name = "kml", length = 100000)
	String getKml();

	void setKml(String kml);

}
