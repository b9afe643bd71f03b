/*
 * A mutable name-value pair shown as one contact detail row.
 */
package app.models;

/** One row of the contact details: the property's name and its value as text. */
public final class PropertyItem {
    public String name;
    public String value;
}
