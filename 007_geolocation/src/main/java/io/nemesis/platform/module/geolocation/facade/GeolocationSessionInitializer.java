/*
 * When a store session is created, stores a point for the visitor under the session attribute
 * userLocation. The client IP is resolved to a GeolocationDto through the facade, and the DTO's
 * string form is geocoded to a point by the location service. If that lookup returns no point, a
 * fallback point from GeocoderProperties is stored instead.
 */
package io.nemesis.platform.module.geolocation.facade;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.Point;

import io.nemesis.platform.config.properties.GeocoderProperties;
import io.nemesis.platform.core.entity.exception.LocationServiceException;
import io.nemesis.platform.core.service.location.LocationService;
import io.nemesis.platform.facade.session.StoreSessionInitializer;
import io.nemesis.platform.module.geolocation.facade.dto.GeolocationDto;
import io.nemesis.platform.util.security.impl.LogEncodeUtil;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.session.Session;

public class GeolocationSessionInitializer implements StoreSessionInitializer {

    public static final String NAME = "geolocationSessionInitializer";

//***************************************************************************************************************
//      INITIALIZING
//***************************************************************************************************************
    protected final Logger LOG = LoggerFactory.getLogger(getClass());

//***************************************************************************************************************
//      INJECTED DEPENDENCIES
//***************************************************************************************************************
    @Autowired
    private GeocoderProperties geocoderProperties;

    @Resource(name = "locationService")
    private LocationService locationService;

    /**
     * Looked up by bean name, so any bean registered as geolocationFacade, including a replacement
     * for the default, is used here.
     */
    @Resource(name = GeolocationFacade.NAME)
    private GeolocationFacade geolocationFacade;
    
//***************************************************************************************************************
//      INTERFACE :: StoreSessionInitializer
//***************************************************************************************************************

    @Override
    public void initializeSession(final Session session, final HttpServletRequest request) {
//--- Execution ------------------------------------------------------------------------------------------------

        final GeolocationDto geolocationDto;
//--- Forwarding support
        final String forwardedIpAddress = request.getHeader("X-FORWARDED-FOR");

        // When the X-FORWARDED-FOR header is present, it takes precedence over the socket address.
        // Its value is passed on unchanged.
        final String ipAddress = forwardedIpAddress == null ? request.getRemoteAddr() : forwardedIpAddress;
        geolocationDto = geolocationFacade.geocodeIpAddress(ipAddress);
        // A null DTO means the address could not be resolved, and that branch only logs, leaving
        // userLocation unset.
        if (geolocationDto != null) {
            try {
                final String geolocationDtoString = geolocationDto.toString();
                if (geolocationDtoString != null) {
                    final Point point;
                    // The DTO's toString output is the free-text query, so changing
                    // GeolocationDto.toString changes what gets geocoded.
                    point = locationService.geocodeLocationQuery(geolocationDtoString);
                    if (point != null) {
                        session.setAttribute("userLocation", point);
                    } else {
                        LOG.warn("Cannot geocode query: " + geolocationDtoString);
                        // The session still gets a location here: the fallback latitude becomes
                        // the coordinate's x and the fallback longitude its y.
                        session.setAttribute("userLocation", new GeometryFactory().createPoint(new Coordinate(geocoderProperties.getFallbackLatitude(), geocoderProperties.getFallbackLongitude())));
                    }
                }
            } catch (LocationServiceException sre) {
                // A LocationServiceException is logged only at debug level, so session setup
                // continues without a userLocation attribute.
                LOG.debug(sre.getMessage(), sre);
            }
        } else {
            // The address may come from a client-supplied header, and it passes through
            // LogEncodeUtil.encode before being logged.
            LOG.warn("Cannot geocode IP address: " + LogEncodeUtil.encode(ipAddress));
        }
    }

//***************************************************************************************************************
//      GETTERS/SETTERS
//***************************************************************************************************************
    public LocationService getLocationService() {
        return locationService;
    }

    public GeolocationFacade getGeolocationFacade() {
        return geolocationFacade;
    }

}
