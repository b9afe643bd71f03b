/*
 * Carries one postal address of a phone contact, with both the formatted text and its separate
 * parts, all strings set once at construction.
 */
package app.models;

/** A postal address row of a phone contact. */
public final class PostalAddressEntry {
    public final String formatted;
    public final String street;
    public final String city;
    public final String region;
    public final String postalCode;
    public final String country;

    public PostalAddressEntry(String formatted, String street, String city, String region, String postalCode, String country) {
        this.formatted = formatted;
        this.street = street;
        this.city = city;
        this.region = region;
        this.postalCode = postalCode;
        this.country = country;
    }
}
