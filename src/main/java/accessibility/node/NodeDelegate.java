package accessibility.node;

import android.os.Bundle;

import accessibility.compat.NodeInfoCompat;

/**
 * Supplies the virtual accessibility nodes of a view, by virtual id.
 */
public interface NodeDelegate {
    /** The node for the id, or null when there is none. */
    NodeInfoCompat createNode(int virtualViewId);

    /** The node holding the given kind of focus (input or accessibility), or null. */
    NodeInfoCompat findFocus(int focusType);

    /** Performs the action on the node; true when it was performed. */
    boolean performAction(int virtualViewId, int action, Bundle arguments);
}
