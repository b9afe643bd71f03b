/*
 * Abstract ActionDelegate subtype, used as the argument class for action 2097152.
 */
package accessibility.compat;

import accessibility.action.ActionDelegate;

public abstract class ActionArgsQuaternary extends ActionDelegate {
}
