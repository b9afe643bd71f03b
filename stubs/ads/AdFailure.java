package ads;

/**
 * Stand-in for the Google Mobile Ads load error (not served here): why a load delivered no ad.
 */
public final class AdFailure {
    public final String message;

    public AdFailure(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdFailure: " + message;
    }
}
