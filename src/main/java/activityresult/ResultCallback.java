/*
 * Receives a launched activity's result, already parsed, as a plain Object.
 */
package activityresult;

/** Receives the parsed result of a launched activity. */
public interface ResultCallback {
    void onActivityResult(Object o);
}
