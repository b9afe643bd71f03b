/*
 * Handles taps on the create-VCF screen, with the mode fixed at construction choosing the action:
 * 0 goes back, 1 starts file creation once at least one contact is selected, and any other value
 * toggles every loaded contact. The toggle keeps three pieces of activity state in step: each
 * entry's selected flag, membership in selectedIds and the allChecked flag. It then redraws
 * through the adapter held in viewMode.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import app.vcf.files.ContactAdapter;

import app.helpers.AppHelpers;
import app.models.ContactEntry;

import vcf.file.viewer.contactimport.csv.viewer.activities.CreateVCFActivity;

public final class ContactClickListener implements View.OnClickListener {

    public final int mode;
    public final CreateVCFActivity activity;

    public ContactClickListener(CreateVCFActivity createVCFActivity, int mode) {
        this.mode = mode;
        this.activity = createVCFActivity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<ContactEntry> selected;
        CreateVCFActivity createVCFActivity = activity;
        switch (mode) {
            case 0:
                createVCFActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                // An empty selectedIds list stops here with a toast, so the follow-up task is
                // never started with zero contacts.
                if (createVCFActivity.selectedIds.isEmpty()) {
                    Toast.makeText(createVCFActivity, "Please select contacts first to create VCF file", Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPreferences sharedPreferences = createVCFActivity.getSharedPreferences("SHARED_PREF_FILE_NAME", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                sharedPreferences.edit();
                String prefKey = "Int_CreateVCFFileBtn";
                // The flag stored under this key, false when it is absent, is passed to
                // showLoadingThen together with the task to run afterwards.
                boolean enabled = sharedPreferences.getBoolean(prefKey, false);
                AppHelpers.showLoadingThen(createVCFActivity, enabled, new ActivityTask(createVCFActivity, 0));
                return;
            default:
                // allChecked sets the direction: false selects everything and true clears
                // everything. With no loaded contacts neither branch changes the flag, so the next
                // tap goes the same way.
                if (!createVCFActivity.allChecked) {
                    selected = createVCFActivity.selectedIds;
                    ArrayList<ContactEntry> allContacts = createVCFActivity.selectedNumbers;
                    if (allContacts.size() > 0) {
                        int count = allContacts.size();
                        for (int index = 0; index < count; index++) {
                            allContacts.get(index).selected = true;
                            // The contains check keeps selectedIds free of duplicates; for
                            // example, with 2 of 5 contacts already picked by hand, the list ends
                            // with 5 entries, not 7.
                            if (!selected.contains(allContacts.get(index))) selected.add(allContacts.get(index));
                        }
                        ContactAdapter adapter = createVCFActivity.viewMode;
                        // viewMode is null until the list has been shown, so a tap before that
                        // changes the data but redraws nothing.
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        createVCFActivity.allChecked = true;
                        return;
                    }
                    return;
                }
                selected = createVCFActivity.selectedIds;
                ArrayList<ContactEntry> allContacts = createVCFActivity.selectedNumbers;
                if (allContacts.size() > 0) {
                    int count = allContacts.size();
                    for (int index = 0; index < count; index++) {
                        allContacts.get(index).selected = false;
                        selected.remove(allContacts.get(index));
                    }
                    ContactAdapter adapter = createVCFActivity.viewMode;
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    createVCFActivity.allChecked = false;
                    return;
                }
                return;
        }
    }
}
