/*
 * Turns addresses into points and points into addresses through the Google Maps geocoding API, and
 * measures distances along the earth's surface. calculateDistance builds a text query from a ship
 * node's address, geocodes it with geocodeLocationQuery, and measures from the given point with
 * distance. Points carry latitude in x and longitude in y throughout, both when built from a
 * geocoding result and when read back. The visitor's location is only read from the session here.
 */
package io.nemesis.platform.core.service.location.impl;

import io.nemesis.platform.config.properties.GeocoderProperties;
import io.nemesis.platform.core.definition.location.ShipNodeEntityDefinition;
import io.nemesis.platform.core.definition.user.AddressEntityDefinition;
import io.nemesis.platform.core.entity.exception.LocationServiceException;
import io.nemesis.platform.core.service.core.SessionService;
import io.nemesis.platform.core.service.location.LocationService;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Resource;

import com.google.maps.GeoApiContext;
import com.google.maps.GeocodingApi;
import com.google.maps.errors.ApiException;
import com.google.maps.model.GeocodingResult;
import com.google.maps.model.LatLng;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

/**
 * Geocodes through the Google Maps geocoding API at the configured address; keeps the visitor's
 * location in the session.
 */
public class LocationServiceImpl implements LocationService {

    /**
     * The mean earth radius in kilometres, which sets the unit of every distance.
     */
    private static final double EARTH_RADIUS_KM = 6371.0088;

    /**
     * One API context, shared by every call.
     */
    private final GeoApiContext context;

    private final GeometryFactory geometryFactory = new GeometryFactory();

    @Resource(name = SessionService.NAME)
    private SessionService sessionService;

    /**
     * A failing call fails at once: the visitor's session waits for it.
     */
    public LocationServiceImpl(GeocoderProperties properties) {
        // The API key and base URL come from the geocoder settings. Retries are off, connecting
        // may take two seconds and reading five.
        this.context = new GeoApiContext.Builder().apiKey(properties.getApiKey()).baseUrlOverride(properties.getBaseUrl())
                .disableRetries().connectTimeout(2, TimeUnit.SECONDS).readTimeout(5, TimeUnit.SECONDS).build();
    }

    @Override
    public Point getUserLocation() {
        Object location = sessionService.getAttribute(USER_LOCATION_SESSION_ATTRIBUTE);
        // Anything other than a Point under the attribute, including nothing, counts as unknown.
        return location instanceof Point ? (Point) location : null;
    }

    @Override
    public BigDecimal calculateDistance(Point point, ShipNodeEntityDefinition shipNode) throws LocationServiceException {
        AddressEntityDefinition address = shipNode.getAddress();
        // A missing point or address gives a null distance rather than an error.
        if (point == null || address == null) {
            return null;
        }
        // The non-null parts are joined with commas: line1 Main St, number 5 and town Springfield,
        // with no postal code or country, give Main St, 5, Springfield.
        String query = Stream.of(address.getLine1(), address.getStreetnumber(), address.getPostalcode(), address.getTown(),
                address.getCountry() == null ? null : address.getCountry().getCode())
                .filter(Objects::nonNull).collect(Collectors.joining(", "));
        Point location = geocodeLocationQuery(query);
        // An address that geocodes to nothing also gives null.
        return location == null ? null : BigDecimal.valueOf(distance(point, location));
    }

    /**
     * The great-circle distance between two points, in kilometres.
     */
    static double distance(Point from, Point to) {
        // Uses the haversine formula. From (0, 0) to (0, 1), dLat is 0 and dLon is 0.017453
        // radians, so a is sin(0.0087266) squared, about 0.0000762. The result is 2 × 6371.0088 ×
        // 0.0087266, about 111.19 km.
        double lat1 = Math.toRadians(from.getX());
        double lat2 = Math.toRadians(to.getX());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getY() - from.getY());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }

    @Override
    public Point geocodeLocationQuery(String query) throws LocationServiceException {
        try {
            // A null or blank query returns null without calling the API.
            if (query == null || query.isBlank()) {
                return null;
            }
            GeocodingResult[] results = GeocodingApi.geocode(context, query).await();
            if (results == null || results.length == 0) {
                return null;
            }
            // Only the first result is used.
            LatLng location = results[0].geometry.location;
            // Latitude goes into x and longitude into y, as distance reads them.
            return geometryFactory.createPoint(new Coordinate(location.lat, location.lng));
        } catch (ApiException | IOException e) {
            throw new LocationServiceException("Cannot geocode " + query, e);
        } catch (InterruptedException e) {
            // The interrupt flag is set again so code further up can still see that the thread was
            // interrupted.
            Thread.currentThread().interrupt();
            throw new LocationServiceException("Interrupted while geocoding " + query, e);
        }
    }

    @Override
    public GeocodingResult[] getReverseGeocodingResults(Point point) throws LocationServiceException {
        try {
            // The point's x is sent as latitude and y as longitude, and the API's results are
            // returned as they come.
            return GeocodingApi.reverseGeocode(context, new LatLng(point.getX(), point.getY())).await();
        } catch (ApiException | IOException e) {
            throw new LocationServiceException("Cannot find the address at " + point, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new LocationServiceException("Interrupted while looking up " + point, e);
        }
    }
}
