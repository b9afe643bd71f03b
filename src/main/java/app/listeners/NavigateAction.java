/*
 * Opens a screen from the main activity when invoked as a Kotlin Function0, always returning Unit.
 * Types 0 to 2 open VCFfilesActivity with a minetype extra of Recent Files, VCF Files or Saved
 * File. Type 3 or any other value opens CreateVCFActivity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import vcf.file.viewer.contactimport.csv.viewer.activities.CreateVCFActivity;
import vcf.file.viewer.contactimport.csv.viewer.activities.MainActivity;
import vcf.file.viewer.contactimport.csv.viewer.activities.VCFfilesActivity;

public final class NavigateAction implements Function0 {
    public final int type;
    public final MainActivity activity;

    public NavigateAction(MainActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        Context context = this.activity;
        switch (type) {
            case 0:
                context.startActivity(new Intent(context, VCFfilesActivity.class).putExtra("minetype", "Recent Files"));
                return Unit.INSTANCE;
            case 1:
                context.startActivity(new Intent(context, VCFfilesActivity.class).putExtra("minetype", "VCF Files"));
                return Unit.INSTANCE;
            case 2:
                context.startActivity(new Intent(context, VCFfilesActivity.class).putExtra("minetype", "Saved File"));
                return Unit.INSTANCE;
            // Covers type 3, which the menu uses for file creation, and any unknown type.
            default:
                context.startActivity(new Intent(context, CreateVCFActivity.class));
                return Unit.INSTANCE;
        }
    }
}
