package banners;

/**
 * Stand-in for the Google Mobile Ads banner size (not served here): a width and height in dp.
 * j is the standard 320x50 banner, l the fixed 320x50 size used when no adaptive size can be
 * worked out. d marks a size as adaptive.
 */
public final class AdSize {
    public static final AdSize j = new AdSize(320, 50);
    public static final AdSize l = new AdSize(320, 50);

    public final int width;
    public final int height;
    public boolean d;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
