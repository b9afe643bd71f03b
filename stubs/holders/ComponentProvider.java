// Stand-in for the consent SDK's (UMP, not served here) lazy provider of its consent component.
package holders;

public interface ComponentProvider {
    Object get();
}
