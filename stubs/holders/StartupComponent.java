// Stand-in for the consent SDK's (UMP, not served here) consent information: whether an update was
// requested (guarded by lock) and the holder whose executor runs requests.
package holders;

public final class StartupComponent {
    public final Object lock = new Object();
    public boolean requested;
    public ResultsViewHolder holder;
}
