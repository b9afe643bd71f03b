package adserrors;

/**
 * Stand-in for the Google Mobile Ads show error (not served here): why a full-screen ad could not
 * be shown.
 */
public final class DisplayError {
    public final String message;

    public DisplayError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DisplayError: " + message;
    }
}
