package events;

/**
 * A result delivered to AppHelpers.onResult.
 */
public class Event {
}
