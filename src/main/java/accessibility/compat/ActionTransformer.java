package accessibility.compat;

/**
 * The optional command an AccessibilityActionCompat carries; no action in the table sets one.
 */
public interface ActionTransformer {
}
