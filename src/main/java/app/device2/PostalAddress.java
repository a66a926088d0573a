/*
 * Holds a postal address as five independent strings, each read and written through its own getter
 * and setter with no validation or defaults, so unset parts stay null.
 */
package app.device2;

/** Postal address. */
public class PostalAddress {
    public String street;
    public String city;
    public String region;
    public String postalCode;
    public String country;

    public String getRegion() {
        return region;
    }

    public String getCountry() {
        return country;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Setters accept null and empty values alike; nothing here checks that a region belongs to the
     * country.
     */
    public void setRegion(String region) {
        this.region = region;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
