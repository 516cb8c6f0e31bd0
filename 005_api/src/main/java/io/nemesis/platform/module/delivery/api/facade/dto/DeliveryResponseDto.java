package io.nemesis.platform.module.delivery.api.facade.dto;

/**
 * One suggestion of a delivery provider: an office, a street or a city. Fields that the provider
 * does not give stay null.
 */
public class DeliveryResponseDto {

    private String id;
    private String name;
    private String postCode;
    private String regionName;
    private String streetType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getStreetType() {
        return streetType;
    }

    public void setStreetType(String streetType) {
        this.streetType = streetType;
    }
}
