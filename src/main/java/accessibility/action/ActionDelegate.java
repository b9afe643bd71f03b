package accessibility.action;

/**
 * Base of the argument types an accessibility action can name (its viewClass); the subclasses are
 * markers.
 */
public abstract class ActionDelegate {
}
