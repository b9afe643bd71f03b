package requests;

/**
 * Stand-in for the Google Mobile Ads request builder (not served here). Callers build it with 14
 * and hand it to banners.AdRequest; the stand-in only keeps the number.
 */
public final class ConstantHolder {
    public final int kind;

    public ConstantHolder(int kind) {
        this.kind = kind;
    }
}
