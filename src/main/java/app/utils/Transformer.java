package app.utils;

/** Maps one value to another. */
public interface Transformer {
    Object apply(Object it);
}
