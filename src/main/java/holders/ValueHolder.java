/*
 * value starts null and is set later by whoever fills it; kind is fixed at construction.
 */
package holders;

/**
 * Holds one value for whoever fills it. kind says what it holds: 14 the dropped-event summary a
 * RowHandler builds.
 */
public final class ValueHolder {
    public final int kind;
    public Object value;

    public ValueHolder(int kind) {
        this.kind = kind;
    }
}
