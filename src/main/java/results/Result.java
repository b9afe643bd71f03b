package results;

/**
 * A failed result: u is the exception it carries.
 */
public final class Result {
    public final Throwable u;

    public Result(Throwable u) {
        this.u = u;
    }
}
