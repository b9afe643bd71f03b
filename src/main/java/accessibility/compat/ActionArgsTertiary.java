/*
 * Abstract ActionDelegate subtype, used as the argument class for action 131072.
 */
package accessibility.compat;

import accessibility.action.ActionDelegate;

public abstract class ActionArgsTertiary extends ActionDelegate {
}
