/*
 * Reverse-geocodes a point into a GeolocationDto by scanning the address components of the first
 * result from the location service. It also builds the current user's location string from that
 * DTO. Subclasses supply geocodeIpAddress, and both methods shown here share the injected location
 * service.
 */
package io.nemesis.platform.module.geolocation.facade.impl;

import com.google.maps.model.AddressComponent;
import com.google.maps.model.AddressComponentType;
import com.google.maps.model.GeocodingResult;
import com.vividsolutions.jts.geom.Point;

import io.nemesis.platform.core.service.location.LocationService;
import io.nemesis.platform.module.geolocation.facade.GeolocationFacade;
import io.nemesis.platform.module.geolocation.facade.dto.GeolocationDto;

import javax.annotation.Resource;

public abstract class AbstractGeolocationFacadeImpl implements GeolocationFacade {


//***************************************************************************************************************
//      INJECTED DEPENDENCIES
//***************************************************************************************************************
    @Resource(name = "locationService")
    private LocationService locationService;

//***************************************************************************************************************
//      INTERFACE :: GeolocationFacade
//***************************************************************************************************************
    @Override
    public String geocodeCurrentUserLocation() {
        // The geocodePoint below always returns a new DTO, so toString never meets null. With no
        // results, it is the string of an empty DTO.
        return this.geocodePoint(locationService.getUserLocation()).toString();
    }

    /**
     * When results come back, point is read for its coordinates, so it must not be null in that
     * case.
     */
    @Override
    public GeolocationDto geocodePoint(final Point point) {
//--- Variables declaration ------------------------------------------------------------------------------------

        final GeocodingResult[] results;
        final GeolocationDto result;

//--- Execution ------------------------------------------------------------------------------------------------
        results = locationService.getReverseGeocodingResults(point);
        // The DTO is created before the results are checked, so a null or empty array gives an
        // empty DTO rather than null.
        result = new GeolocationDto();

        if (results != null && results.length > 0) {
            // Only the first result is used, and any further results are ignored.
            final GeocodingResult address = results[0];
            final AddressComponent[] addressComponents;
            addressComponents = address.addressComponents;
            // Every matching type writes its fields, and later components overwrite earlier ones.
            // For example, components ordered level 2 area then level 1 area end with the level 1
            // values in regionCode and regionName.
            for (final AddressComponent component : addressComponents) {
                for (final AddressComponentType type : component.types) {
//--- Country code and name
                    if (type.equals(AddressComponentType.COUNTRY)) {
                        // The code comes from the short name and the name from the long name.
                        result.setCountryCode(component.shortName);
                        result.setCountryName(component.longName);
                    }
//--- City name
                    if (type.equals(AddressComponentType.POSTAL_TOWN)) {
                        result.setCity(component.longName);
                    }
//--- ZIP code
                    if (type.equals(AddressComponentType.POSTAL_CODE)) {
                        result.setZipcode(component.longName);
                    }
//--- MetroCode code
                    if (type.equals(AddressComponentType.NEIGHBORHOOD)) {
                        // Metrocode is filled from a neighborhood component's short name.
                        result.setMetrocode(component.shortName);
                    }
//--- Region name and code
                    if (type.equals(AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_1)
                            || type.equals(AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_2)
                            || type.equals(AddressComponentType.ADMINISTRATIVE_AREA_LEVEL_3)) {
                        result.setRegionCode(component.shortName);
                        result.setRegionName(component.longName);
                    }
                }
            }
//--- Coordinates
            result.setLatitude(point.getX());
            // Coordinates are set only inside this branch, so a point without results leaves them
            // unset.
            result.setLongitude(point.getY());
        }

//--- Returning ------------------------------------------------------------------------------------------------

        return result;
    }

//***************************************************************************************************************
//      GETTERS/SETTERS
//***************************************************************************************************************
    public LocationService getLocationService() {
        return locationService;
    }

}
