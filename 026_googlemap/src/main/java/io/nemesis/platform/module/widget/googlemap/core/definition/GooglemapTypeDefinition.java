/*
 * Lists the map types a widget can show as an enum behind an interface, and Jackson turns any
 * incoming GooglemapTypeDefinition value into a Values constant.
 */
package io.nemesis.platform.module.widget.googlemap.core.definition;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import io.nemesis.platform.core.definition.AbstractEntityEnum;
import io.nemesis.platform.core.mixin.MixIn;

@JsonDeserialize(as = GooglemapTypeDefinition.Values.class)
@MixIn
public interface GooglemapTypeDefinition extends AbstractEntityEnum {

	@MixIn(GooglemapTypeDefinition.class)
	public static enum Values implements GooglemapTypeDefinition {
		ROADMAP, SATELLITE, HYBRID, TERRAIN;
	}
}
