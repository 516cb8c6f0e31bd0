/*
 * Contract for turning IP addresses and points into geolocation DTOs, and the current user's
 * location into a string.
 */
package io.nemesis.platform.module.geolocation.facade;

import com.vividsolutions.jts.geom.Point;

import edu.umd.cs.findbugs.annotations.CheckForNull;

import io.nemesis.platform.module.geolocation.facade.dto.GeolocationDto;

public interface GeolocationFacade {

    public static final String IPV6_LOOPBACK_ADDRESS = "0:0:0:0:0:0:0:1";
    public static final String NAME = "geolocationFacade";

    /**
     * May return null, so callers must check, as GeolocationSessionInitializer does.
     */
    @CheckForNull
    public GeolocationDto geocodeIpAddress(final String ipAddress);

    public GeolocationDto geocodePoint(Point point);

    public String geocodeCurrentUserLocation();

}
