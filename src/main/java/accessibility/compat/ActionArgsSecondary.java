/*
 * Abstract ActionDelegate subtype, used as the argument class for actions 1024 and 2048.
 */
package accessibility.compat;

import accessibility.action.ActionDelegate;

public abstract class ActionArgsSecondary extends ActionDelegate {
}
