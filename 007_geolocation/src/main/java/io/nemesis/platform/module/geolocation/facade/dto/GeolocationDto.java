package io.nemesis.platform.module.geolocation.facade.dto;

import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The place of a visitor: its country, region, city, postal and metro codes, and its point.
 */
public class GeolocationDto {

    private String countryCode;

    private String countryName;

    private String regionCode;

    private String regionName;

    private String city;

    private String zipcode;

    private String metrocode;

    private double latitude;

    private double longitude;

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setMetrocode(String metrocode) {
        this.metrocode = metrocode;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * @return the place as the text of an address (city, postal code, region, country: those known),
     *         which geocodes to its point; empty when no place is known
     */
    @Override
    public String toString() {
        return Stream.of(city, zipcode, regionName, countryName).filter(Objects::nonNull).filter(part -> !part.isEmpty())
                .collect(Collectors.joining(", "));
    }
}
