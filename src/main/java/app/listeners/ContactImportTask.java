/*
 * Imports the selected contacts and reports the result in two steps that share one counter and one
 * error holder. The mode-0 task applies one contacts-provider batch per pending item, counting
 * successes and recording the latest failure. It then posts a mode-1 task to the activity's main
 * handler, passing the same references. The mode-1 task shows a toast with either the imported
 * count or the recorded error.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Iterator;

import model.ContactItem;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;

import vcf.file.viewer.contactimport.csv.viewer.activities.VCFViewerActivity;

public final class ContactImportTask implements Runnable {
    public final VCFViewerActivity activity;
    /**
     * Chosen only by constructor argument order: (activity, counter, errorHolder) gives 0 and
     * (errorHolder, activity, counter) gives 1, and run's default branch serves 1.
     */
    public final int mode;
    public final IntRef counter;
    public final ObjectRef errorHolder;

    public ContactImportTask(VCFViewerActivity activity, IntRef counter, ObjectRef errorHolder) {
        this.mode = 0;
        this.activity = activity;
        this.counter = counter;
        this.errorHolder = errorHolder;
    }

    public ContactImportTask(ObjectRef errorHolder, VCFViewerActivity activity, IntRef counter) {
        this.mode = 1;
        this.errorHolder = errorHolder;
        this.activity = activity;
        this.counter = counter;
    }

    @Override
    public final void run() {
        IntRef counter = this.counter;
        VCFViewerActivity activity = this.activity;
        ObjectRef errorHolder = this.errorHolder;
        switch (mode) {
            case 0:
                Iterator iterator = activity.pendingItems.iterator();
                Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                    ContactItem item = (ContactItem) next;

                    try {
                        // Each contact is applied as its own batch, so one failing item neither
                        // stops nor undoes the others.
                        ArrayList csvContact = VCFViewerActivity.buildContactOperations(item.vCard);
                        activity.getContentResolver().applyBatch("com.android.contacts", csvContact);
                        counter.element++;
                    } catch (Exception e) {
                        Log.e("VcfImport", "Error importing individual contact", e);
                        e.printStackTrace();
                        // Marks a failure. Once it is set, the toast shows the last error instead
                        // of the count, even if others succeeded. For example, 10 pending with 2
                        // failing gives counter 8, but the error is shown.
                        errorHolder.element = e.toString();
                        continue;
                    }
                }
                // Passing the same IntRef and ObjectRef lets the toast read the totals as they
                // stand after the whole loop.
                activity.mainHandler.post(new ContactImportTask(errorHolder, activity, counter));
                return;
            default:
                Toast.makeText(activity, Intrinsics.areEqual(errorHolder.element, "") ? "" + counter.element + " Contacts Imported" : String.valueOf(errorHolder.element), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
