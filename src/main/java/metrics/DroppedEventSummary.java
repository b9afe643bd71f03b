/*
 * Stores the map it is given without copying, so later changes to that map show through. Each
 * source name maps to its DroppedCount rows, and both window bounds are in milliseconds.
 */
package metrics;

import java.util.List;
import java.util.Map;

/**
 * The dropped-event counters per log source, over the window from the last metrics upload to the
 * time the summary was read.
 */
public final class DroppedEventSummary {
    public final Map<String, List<DroppedCount>> bySource;
    public final long windowStartMs;
    public final long windowEndMs;

    public DroppedEventSummary(Map<String, List<DroppedCount>> bySource, long windowStartMs, long windowEndMs) {
        this.bySource = bySource;
        this.windowStartMs = windowStartMs;
        this.windowEndMs = windowEndMs;
    }
}
