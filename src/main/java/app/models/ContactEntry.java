/*
 * Describes one phone contact on the create screen: its id, names and phone list, plus selected,
 * the only mutable field, for the row's check state.
 */
package app.models;

import java.util.ArrayList;

/** A contact of the phone, as listed on the create screen. */
public final class ContactEntry {
    public final String id;
    public final String name;
    public final String displayName;
    public final ArrayList<String> phones;
    public boolean selected;

    public ContactEntry(String id, String name, String displayName, ArrayList<String> phones) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.phones = phones;
    }
}
