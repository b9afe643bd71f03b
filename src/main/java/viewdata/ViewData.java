package viewdata;

/**
 * Data kept on a view under its tag (AppHelpers.setViewTagValue).
 */
public class ViewData {
}
