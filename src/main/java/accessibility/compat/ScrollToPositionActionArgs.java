package accessibility.compat;

import accessibility.action.ActionDelegate;

/**
 * Empty marker type whose Class is stored as viewClass for scroll-to-position.
 */
public abstract class ScrollToPositionActionArgs extends ActionDelegate {
}
