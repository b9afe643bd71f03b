/*
 * Loads a vCard file into the viewer in two steps. The mode-0 task resolves the activity's source
 * file to a content URI through a FileProvider and parses every card in it with ez-vcard. It
 * appends one unselected ContactItem per card to the activity's contacts list, then posts a mode-1
 * task to the main handler. The mode-1 task hides the progress bar, shows the import card and, for
 * an empty list, the empty view. It then binds a RecyclerView adapter over that same list.
 */
package app.listeners;

import android.view.View;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.components.AdContainerBinding;

import app.vcf.files.VCardContactAdapter;

import bindings.LayoutBinding;

import ezvcard.Ezvcard;
import ezvcard.VCard;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import model.ContactItem;

import vcf.file.viewer.contactimport.csv.viewer.activities.VCFViewerActivity;

public final class VcfParseTask implements Runnable {
    /**
     * 0 runs the parse step, and any other value runs the UI step posted after it.
     */
    public final int mode;

    public final VCFViewerActivity activity;

    public VcfParseTask(VCFViewerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            VCFViewerActivity activity = this.activity;
            switch (mode) {
                case 0:
                    File file = activity.sourceFile;
                    // Throws if sourceFile was never set, before any URI is built.
                    Intrinsics.checkNotNull(file);

                    // The authority is the package name plus .provider, and getUriForFile throws
                    // if no FileProvider with that authority covers the file.
                    Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);

                    InputStream inputStream = activity.getContentResolver().openInputStream(uri);
                    List<VCard> vcards;
                    try {
                        vcards = Ezvcard.parse(inputStream).all();
                    } finally {
                        // Closed even when parsing throws, and that exception still reaches the
                        // catch at the end of run.
                        inputStream.close();
                    }
                    int size = vcards.size();

                    // Items are appended to whatever the list already holds, because it is not
                    // cleared first.
                    for (int i = 0; i < size; i++) {
                        ArrayList contactsList = activity.getContactsList();
                        Object value = vcards.get(i);
                        Intrinsics.checkNotNullExpressionValue(value, "get(...)");
                        VCard vcard = (VCard) value;

                        ContactItem item = new ContactItem();
                        item.vCard = vcard;
                        item.selected = false;
                        contactsList.add(item);
                    }

                    activity.mainHandler.post(new VcfParseTask(activity, 1));
                    return;
                default:
                    ((CardView) activity.getBinding().actionView).setVisibility(View.VISIBLE);

                    // With no cards, the empty view is shown and the ad container hidden, while
                    // the import card stays visible either way.
                    if (activity.getContactsList().size() == 0) {
                        ((LinearLayoutCompat) activity.getBinding().emptyView).setVisibility(View.VISIBLE);
                        ((RelativeLayout) (activity.getBinding().adBinding).root).setVisibility(View.GONE);
                    }


                    ((ProgressBar) activity.getBinding().progressBar).setVisibility(View.GONE);
                    LayoutBinding binding2 = activity.getBinding();
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, 1, false);
                    ((RecyclerView) binding2.recyclerView).setLayoutManager(linearLayoutManager);

                    ((RecyclerView) activity.getBinding().recyclerView).setHasFixedSize(true);

                    LayoutBinding binding = activity.getBinding();
                    ArrayList contactsList2 = activity.getContactsList();
                    // The adapter is given the same list the parse step filled.
                    VCardContactAdapter contactAdapter = new VCardContactAdapter();
                    contactAdapter.context = activity;
                    contactAdapter.items = contactsList2;
                    ((RecyclerView) binding.recyclerView).setAdapter(contactAdapter);

                    ((CardView) activity.getBinding().actionView).setOnClickListener(new ImportClickListener(activity, 1));
                    // The import listener is attached only in this step, after parsing has filled
                    // the list.
                    return;
            }
        } catch (Throwable thrown) {
            // Any Throwable, including a checked IOException from opening or reading the stream,
            // leaves run unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
