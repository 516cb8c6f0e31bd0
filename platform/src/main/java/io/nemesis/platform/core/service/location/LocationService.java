package io.nemesis.platform.core.service.location;

import io.nemesis.platform.core.definition.location.ShipNodeEntityDefinition;
import io.nemesis.platform.core.entity.exception.LocationServiceException;

import java.math.BigDecimal;

import com.google.maps.model.GeocodingResult;
import com.vividsolutions.jts.geom.Point;

/**
 * Places: the visitor's, those of addresses, and the distances between them. A point's x is its
 * latitude and its y its longitude.
 */
public interface LocationService {

    String NAME = "locationService";

    /**
     * The session attribute that holds the visitor's location.
     */
    String USER_LOCATION_SESSION_ATTRIBUTE = "userLocation";

    /**
     * @return the visitor's location, or null when it is not known
     */
    Point getUserLocation();

    /**
     * @return the distance in kilometres from {@code point} to the address of {@code shipNode}
     */
    BigDecimal calculateDistance(Point point, ShipNodeEntityDefinition shipNode) throws LocationServiceException;

    /**
     * @return the point that the text of an address names, or null when it names none
     */
    Point geocodeLocationQuery(String query) throws LocationServiceException;

    /**
     * @return the addresses at {@code point}, nearest first
     */
    GeocodingResult[] getReverseGeocodingResults(Point point) throws LocationServiceException;
}
