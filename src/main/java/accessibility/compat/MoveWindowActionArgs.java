/*
 * Abstract ActionDelegate subtype, used as the argument class for the move-window action.
 */
package accessibility.compat;

import accessibility.action.ActionDelegate;

public abstract class MoveWindowActionArgs extends ActionDelegate {
}
