package support;

/**
 * The messaging client whose token requests ActionHandler.awaitToken reads. The handler needs
 * nothing from it but its presence.
 */
public final class ServiceHolder {
}
