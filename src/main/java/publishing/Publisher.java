package publishing;

/**
 * The container's event publisher, as a component type the installations component depends on.
 */
public interface Publisher {
}
