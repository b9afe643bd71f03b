package com.google.android.gms.internal.measurement;

import java.util.HashMap;

/**
 * Stand-in for the Play measurement runtime's commands (not served here). Each command has a
 * numeric id and a name; F0 finds a command by its id.
 */
public final class w_2 {
    public static final HashMap<Integer, w_2> F0 = new HashMap<>();

    public final int id;
    public final String name;

    /** A new command is registered in F0 under its id. */
    public w_2(int id, String name) {
        this.id = id;
        this.name = name;
        F0.put(id, this);
    }

    @Override
    public String toString() {
        return name;
    }
}
