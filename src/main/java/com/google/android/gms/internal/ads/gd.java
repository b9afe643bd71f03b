package com.google.android.gms.internal.ads;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/** Binding of file_item: v the row, w the title, x the subtitle, y the menu button. */
public final class gd {
    public final Object v;
    public final Object w;
    public final Object x;
    public final Object y;

    public gd(LinearLayoutCompat v, TextView w, TextView x, ImageView y, int kind) {
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
    }
}
