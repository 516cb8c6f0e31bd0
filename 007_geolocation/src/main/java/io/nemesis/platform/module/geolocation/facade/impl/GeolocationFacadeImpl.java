package io.nemesis.platform.module.geolocation.facade.impl;

import com.vividsolutions.jts.geom.Point;

import io.nemesis.platform.core.entity.exception.LocationServiceException;
import io.nemesis.platform.module.geolocation.config.GeolocationProperties;
import io.nemesis.platform.module.geolocation.facade.dto.GeolocationDto;
import io.nemesis.platform.util.security.impl.LogEncodeUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Finds the place of an IP address through the location service's geocoding service, which looks
 * the address up like the text of any other: the point that it answers is described as an address
 * ({@link #geocodePoint(Point)}). A loopback address stands for the configured fallback IP address,
 * where one is set.
 */
public class GeolocationFacadeImpl extends AbstractGeolocationFacadeImpl {

    protected final Logger LOG = LoggerFactory.getLogger(getClass());

    @Autowired
    private GeolocationProperties geolocationProperties;

    /**
     * @return the IP address's place; without a place when the service knows none; null when the
     *         service cannot be asked
     */
    @Override
    public GeolocationDto geocodeIpAddress(final String ipAddress) {
        final boolean loopback = IPV6_LOOPBACK_ADDRESS.equals(ipAddress) || "127.0.0.1".equals(ipAddress);
        final String address = loopback && !geolocationProperties.getFallbackIpAddress().isEmpty()
                ? geolocationProperties.getFallbackIpAddress() : ipAddress;
        try {
            final Point point = getLocationService().geocodeLocationQuery(address);
            return point == null ? new GeolocationDto() : geocodePoint(point);
        } catch (LocationServiceException e) {
            LOG.warn("Cannot look up IP address " + LogEncodeUtil.encode(address) + ": " + e.getMessage());
            return null;
        }
    }
}
