/*
 * Watches the search box of the create-VCF screen and passes each new text to the adapter's
 * filter. It registers itself as the filter listener, so the empty-result check runs only after
 * filtering finishes. It reads the adapter held in viewMode and views from the activity binding.
 */
package app.listeners;

import android.view.View;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filter;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.components.AdContainerBinding;
import app.databinding.ActivityCreateVcfBinding;
import app.vcf.files.ContactAdapter;

import kotlin.jvm.internal.Intrinsics;

import vcf.file.viewer.contactimport.csv.viewer.activities.CreateVCFActivity;

/**
 * Filters the contact list as the search text changes, and once the filtered list is published
 * shows the search spinner and ad container only when the adapter's list is empty.
 */
public final class SearchWatcher implements TextWatcher, Filter.FilterListener {
    public final CreateVCFActivity activity;

    public SearchWatcher(CreateVCFActivity createVCFActivity) {
        this.activity = createVCFActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Intrinsics.checkNotNullParameter(editable, "s");
        CreateVCFActivity createVCFActivity = activity;
        ContactAdapter adapter = createVCFActivity.viewMode;
        // viewMode is null until the contact list has been shown, so text typed before that
        // filters nothing.
        if (adapter != null) {
            // android.widget.Filter works asynchronously, so the size is read in onFilterComplete,
            // after the filtered result is published.
            Filter filter = adapter.getContactFilter();
            if (filter != null) {
                filter.filter(editable, this);
            }
        }
    }

    @Override
    public final void onFilterComplete(int count) {
        CreateVCFActivity createVCFActivity = activity;
        ContactAdapter currentAdapter = createVCFActivity.viewMode;
        Intrinsics.checkNotNull(currentAdapter);
        // The count argument is ignored, and emptiness is read from the adapter's own list. The
        // search spinner and the ad container share one visibility: a query matching nothing shows
        // both, and any match hides both.
        boolean isEmpty = currentAdapter.getContactdetails().size() == 0;
        int visibility;
        if (isEmpty) {
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ((ActivityCreateVcfBinding) createVCFActivity.getBinding()).progressBarSearchSpinner;
            visibility = View.VISIBLE;
            linearLayoutCompat.setVisibility(View.VISIBLE);
        } else {
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ((ActivityCreateVcfBinding) createVCFActivity.getBinding()).progressBarSearchSpinner;
            visibility = View.GONE;
            linearLayoutCompat.setVisibility(View.GONE);
        }
        ((RelativeLayout) ((AdContainerBinding) createVCFActivity.getBinding().adContainer).root).setVisibility(visibility);
    }

    /**
     * TextWatcher requires this method; it only checks its argument for null, as onTextChanged
     * does below.
     */
    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Intrinsics.checkNotNullParameter(s, "s");
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        Intrinsics.checkNotNullParameter(s, "s");
    }
}
