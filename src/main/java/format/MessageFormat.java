package format;

/**
 * Message text helpers.
 */
public final class MessageFormat {
    /** Joins the two parts; a null part prints as "null". */
    public static String concat(String first, String second) {
        return first + second;
    }
}
