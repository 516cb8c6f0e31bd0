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

    private static final double EARTH_RADIUS_KM = 6371.0088;

    private final GeoApiContext context;

    private final GeometryFactory geometryFactory = new GeometryFactory();

    @Resource(name = SessionService.NAME)
    private SessionService sessionService;

    public LocationServiceImpl(GeocoderProperties properties) {
        this.context = new GeoApiContext.Builder().apiKey(properties.getApiKey()).build();
    }

    @Override
    public Point getUserLocation() {
        Object location = sessionService.getAttribute(USER_LOCATION_SESSION_ATTRIBUTE);
        return location instanceof Point ? (Point) location : null;
    }

    @Override
    public BigDecimal calculateDistance(Point point, ShipNodeEntityDefinition shipNode) throws LocationServiceException {
        AddressEntityDefinition address = shipNode.getAddress();
        if (point == null || address == null) {
            return null;
        }
        String query = Stream.of(address.getLine1(), address.getStreetnumber(), address.getPostalcode(), address.getTown(),
                address.getCountry() == null ? null : address.getCountry().getCode())
                .filter(Objects::nonNull).collect(Collectors.joining(", "));
        return BigDecimal.valueOf(distance(point, geocodeLocationQuery(query)));
    }

    /**
     * The great-circle distance between two points, in kilometres.
     */
    static double distance(Point from, Point to) {
        double lat1 = Math.toRadians(from.getY());
        double lat2 = Math.toRadians(to.getY());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(to.getX() - from.getX());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * EARTH_RADIUS_KM * Math.asin(Math.sqrt(a));
    }

    @Override
    public Point geocodeLocationQuery(String query) throws LocationServiceException {
        try {
            GeocodingResult[] results = GeocodingApi.geocode(context, query).await();
            if (results == null || results.length == 0) {
                throw new LocationServiceException("No place is named " + query);
            }
            LatLng location = results[0].geometry.location;
            return geometryFactory.createPoint(new Coordinate(location.lng, location.lat));
        } catch (ApiException | IOException e) {
            throw new LocationServiceException("Cannot geocode " + query, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new LocationServiceException("Interrupted while geocoding " + query, e);
        }
    }

    @Override
    public GeocodingResult[] getReverseGeocodingResults(Point point) throws LocationServiceException {
        try {
            return GeocodingApi.reverseGeocode(context, new LatLng(point.getY(), point.getX())).await();
        } catch (ApiException | IOException e) {
            throw new LocationServiceException("Cannot find the address at " + point, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new LocationServiceException("Interrupted while looking up " + point, e);
        }
    }
}
