package installations;

/**
 * An optional component type the installations component takes when the container has one.
 */
public interface InstallationsDependency {
}
