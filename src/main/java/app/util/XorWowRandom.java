/*
 * Generates pseudo-random ints with the xorwow method.
 */
package app.util;

/** Xorwow generator: w, x, y, z, v are the state words and addend the running addend. */
public final class XorWowRandom {
    public int w;
    public int x;
    public int y;
    public int z;
    public int v;
    public int addend;

    public final int nextInt() {
        int t = w ^ (w >>> 2);
        w = x;
        x = y;
        y = z;
        z = v;
        v = (v ^ (v << 4)) ^ (t ^ (t << 1));
        addend += 362437;
        return v + addend;
    }

    /** A value in 0..30. */
    public final int nextIntUntil31() {
        // The unsigned shift clears the sign bit so that % never gives a negative result. For
        // example, a nextInt of -1 becomes 2147483647, and 2147483647 % 31 is 1.
        return (nextInt() >>> 1) % 31;
    }
}
