package j4;

/** Xorwow generator: w, x, y, z, A are the state words and B the running addend. */
public final class e_2 {
    public int w;
    public int x;
    public int y;
    public int z;
    public int A;
    public int B;

    public final int a() {
        int t = w ^ (w >>> 2);
        w = x;
        x = y;
        y = z;
        z = A;
        A = (A ^ (A << 4)) ^ (t ^ (t << 1));
        B += 362437;
        return A + B;
    }

    /** A value in 0..30. */
    public final int b() {
        return (a() >>> 1) % 31;
    }
}
