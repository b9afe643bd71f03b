package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Stand-in for the Play measurement analytics client's log-event task (not served here). Running
 * it records the event (origin, name, params) in its client.
 */
public final class h0_2 implements Runnable {
    public final l0_2 client;
    public final String origin;
    public final String name;
    public final Bundle params;
    /** The caller's last argument, kept as given. */
    public final boolean flag;

    public h0_2(l0_2 client, String origin, String name, Bundle params, boolean flag) {
        this.client = client;
        this.origin = origin;
        this.name = name;
        this.params = params;
        this.flag = flag;
    }

    @Override
    public void run() {
        client.events.add(this);
    }
}
