/*
 * Abstract ActionDelegate subtype, used as the argument class for actions 256 and 512.
 */
package accessibility.compat;

import accessibility.action.ActionDelegate;

public abstract class ActionArgsPrimary extends ActionDelegate {
}
