package accessibility.compat;

import accessibility.action.ActionDelegate;

/**
 * Empty marker type whose Class is stored as viewClass for set-progress.
 */
public abstract class SetProgressActionArgs extends ActionDelegate {
}
