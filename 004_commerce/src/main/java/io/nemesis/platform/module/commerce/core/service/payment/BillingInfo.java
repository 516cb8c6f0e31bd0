/*
 * A plain holder of the name, company, address, phone and e-mail that are sent to a payment
 * provider for billing. Every field is set and read only through its setter and getter, with no
 * checks, so any field may be null. The e-mail is typed as a JavaMail InternetAddress instead of a
 * string, so the caller has to parse or build the address before setting it.
 */
package io.nemesis.platform.module.commerce.core.service.payment;

import javax.mail.internet.InternetAddress;

/**
 * The billing address that a payment provider is given.
 */
public class BillingInfo {

    private String firstName;

    private String lastName;

    private String companyName;

    /**
     * The street is held in two lines, with street2 as the second one.
     */
    private String street1;

    private String street2;

    private String city;

    private String postalCode;

    private String country;

    /**
     * The region is kept as a code, separately from the country field.
     */
    private String regionCode;

    private String phoneNumber;

    /**
     * The e-mail is kept as a parsed InternetAddress rather than as raw text.
     */
    private InternetAddress email;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getStreet1() {
        return street1;
    }

    public void setStreet1(String street1) {
        this.street1 = street1;
    }

    public String getStreet2() {
        return street2;
    }

    public void setStreet2(String street2) {
        this.street2 = street2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public InternetAddress getEmail() {
        return email;
    }

    public void setEmail(InternetAddress email) {
        this.email = email;
    }
}
