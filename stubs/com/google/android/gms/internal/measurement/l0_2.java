package com.google.android.gms.internal.measurement;

import java.util.ArrayList;

/**
 * Stand-in for the Play measurement analytics client (not served here). b(task) runs a log-event
 * task; the events it logs are kept in events, oldest first.
 */
public final class l0_2 {
    public final ArrayList<h0_2> events = new ArrayList<>();

    public void b(h0_2 task) {
        task.run();
    }
}
