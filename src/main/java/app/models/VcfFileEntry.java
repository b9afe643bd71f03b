/*
 * Describes one listed vCard file.
 */
package app.models;

/** A row of the file lists: the file's path and name, and its size and date as shown. */
public final class VcfFileEntry {
    public final String path;
    public final String name;
    public final String size;
    public final String date;
    public final String details;

    public VcfFileEntry(String path, String name, String size, String date) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.date = date;
        // details is built once as the size text, two spaces, then the date text, ready to show as
        // one line.
        this.details = size + "  " + date;
    }
}
