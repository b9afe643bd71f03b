/*
 * Lists the .vcf files in the app-specific external "VCFfiles" directory. onCreate resolves the
 * required views, reads the "minetype" extra both as the title and to pick the banner preference
 * key, and shows or hides the banner area. It then shows the progress bar and queues a
 * VcfFileLoadTask on a single-thread executor. searchDirectory performs blocking file I/O and
 * appends one VcfFileEntry to files for each matching file, with formatFileSize rendering the byte
 * counts. onDestroy shuts the executor down.
 */
package vcf.file.viewer.contactimport.csv.viewer.activities;

import app.listeners.ViewClickListener;
import app.listeners.VcfFileLoadTask;

import androidx.viewbinding.ViewBindings;

import app.vcf.files.FileAdapter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import holders.ResultsViewHolder;

import vcf.file.viewer.contactimport.csv.viewer.R;
import vcf.file.viewer.contactimport.csv.viewer.ads.AppOpenManager;

import app.components.AdContainerBinding;

import app.helpers.AppHelpers;

import app.models.VcfFileEntry;

public final class VCFfilesActivity extends BaseActivity {
    public static final int defaultIndex = 0;
    public ResultsViewHolder binding;
    /**
     * Reset to a new list in onCreate before the load task is queued. searchDirectory only appends
     * to it and never clears it.
     */
    public ArrayList files = new ArrayList();
    public final ArrayList fileNames = new ArrayList();
    public FileAdapter fileAdapter;
    /**
     * Stays empty when the "minetype" extra is absent. In that case the title is blank and the
     * banner key falls through to "B_SavedFiles".
     */
    public String mimeType = "";
    public String adPlacementKey = "";
    /**
     * Having one thread means queued load tasks run one at a time, in submission order.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final ResultsViewHolder getBinding() {
        ResultsViewHolder resultsViewHolder = this.binding;
        if (resultsViewHolder != null) return resultsViewHolder;
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return null;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = getLayoutInflater().inflate(R.layout.activity_vcf_files, null, false);
        // Despite its name, adContainerId tracks the ID of the current lookup, so the throw at the
        // end names whichever view was missing.
        int adContainerId = R.id.ad_container;
        View adInclude = ViewBindings.findChildViewById(rootView, R.id.ad_container);
        if (adInclude != null) {
            AdContainerBinding adContainerBinding = AdContainerBinding.bind(adInclude);
            adContainerId = R.id.back1;
            AppCompatImageView backButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.back1);
            if (backButton != null) {
                adContainerId = R.id.empty_layout;
                LinearLayoutCompat emptyLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.empty_layout);
                if (emptyLayout != null) {
                    adContainerId = R.id.empty_text;
                    TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.empty_text);
                    if (emptyText != null) {
                        adContainerId = R.id.file_rv;
                        RecyclerView fileRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.file_rv);
                        if (fileRecycler != null) {
                            adContainerId = R.id.pb;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pb);
                            if (progressBar != null) {
                                adContainerId = R.id.toolbar;
                                if ((LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.toolbar) != null) {
                                    adContainerId = R.id.title;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                    if (titleText != null) {
                                        this.binding = new ResultsViewHolder((RelativeLayout) rootView, adContainerBinding, backButton, emptyLayout, emptyText, fileRecycler, progressBar, titleText);
                                        setContentView((RelativeLayout) getBinding().root);
                                        // The intent is used only when it carries the "minetype"
                                        // extra, which avoids reading extras that lack the key.
                                        Intent intent = getIntent().hasExtra("minetype") ? getIntent() : null;

                                        Bundle extras = intent != null ? intent.getExtras() : null;
                                        if (extras != null) {
                                            Intent intent2 = getIntent();
                                            Intrinsics.checkNotNull(intent2);
                                            Bundle extras2 = intent2.getExtras();
                                            Intrinsics.checkNotNull(extras2);
                                            // Falls back to "" when the value is absent.
                                            String string = extras2.getString("minetype", "");
                                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                                            mimeType = string;
                                        }

                                        // Maps the title to a preference key. For example, "VCF
                                        // Files" gives "B_VCFFiles", while any unmatched value,
                                        // including "", gives "B_SavedFiles".
                                        if (Intrinsics.areEqual(mimeType, "Recent Files")) {
                                            adPlacementKey = "B_RecentFiles";
                                        } else if (Intrinsics.areEqual(mimeType, "VCF Files")) {
                                            adPlacementKey = "B_VCFFiles";
                                        } else {
                                            adPlacementKey = "B_SavedFiles";
                                        }

                                        // Mode 0 is MODE_PRIVATE, so the file is readable only by
                                        // this app.
                                        SharedPreferences sharedPrefs = getSharedPreferences("SHARED_PREF_FILE_NAME", 0);
                                        Intrinsics.checkNotNullExpressionValue(sharedPrefs, "getSharedPreferences(...)");
                                        sharedPrefs.edit();

                                        // The banner loads only if this screen's key is stored as
                                        // true and ads are globally enabled. Otherwise the whole
                                        // ad include is set to GONE, so it takes no space.
                                        if (sharedPrefs.getBoolean(adPlacementKey, false) && AppOpenManager.adsEnabled) {
                                            FrameLayout adContainer = (FrameLayout) ((AdContainerBinding) getBinding().adBinding).adContainer;
                                            Intrinsics.checkNotNullExpressionValue(adContainer, "adContainer");
                                            AppCompatTextView adAreaView = (AppCompatTextView) ((AdContainerBinding) getBinding().adBinding).adArea;
                                            Intrinsics.checkNotNullExpressionValue(adAreaView, "adArea");
                                            String adTag = getString(R.string.BannerMain);
                                            Intrinsics.checkNotNullExpressionValue(adTag, "getString(...)");

                                            AppHelpers.loadBannerAd(this, adContainer, adAreaView, adTag);
                                        } else {
                                            ((RelativeLayout) ((AdContainerBinding) getBinding().adBinding).root).setVisibility(View.GONE);
                                        }

                                        ((TextView) getBinding().titleView).setText(mimeType);

                                        ((AppCompatImageView) getBinding().backButton).setOnClickListener(new ViewClickListener(this, defaultIndex));
                                        // Starts from an empty list before loading, and the
                                        // progress bar is shown before the task is queued.
                                        files = new ArrayList();
                                        ((ProgressBar) getBinding().progressBar).setVisibility(View.VISIBLE);

                                        // onCreate returns right after queuing the task, and the
                                        // file listing happens on the background thread.
                                        VcfFileLoadTask task = new VcfFileLoadTask(this, defaultIndex);
                                        backgroundExecutor.execute(task);
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is missing; adContainerId holds the ID of the lookup that
        // failed.
        String missingId = rootView.getResources().getResourceName(adContainerId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public void onDestroy() {
        // After shutdown, any further execute call on this executor throws
        // RejectedExecutionException.
        super.onDestroy();
        // The loading thread ends once a queued load is done.
        backgroundExecutor.shutdown();
    }

    /**
     * Scans only the top level of the directory and skips subdirectories. The suffix check is
     * case-sensitive, so "a.VCF" is not listed. Calling it twice adds each file twice, because
     * files is not cleared here.
     */
    public final void searchDirectory() {

        File vcfFilesDir = new File(getExternalFilesDir("VCFfiles"), "");
        File[] fileList = vcfFilesDir.listFiles();

        // listFiles returns null when the path is not a readable directory. In that case nothing
        // is added and only the count is logged.
        if (fileList != null) {
            int fileCount = fileList.length;
            for (int i = 0; i < fileCount; i++) {
                if (!fileList[i].isDirectory()) {
                    String fileName = fileList[i].getName();
                    Intrinsics.checkNotNullExpressionValue(fileName, "getName(...)");

                    if (fileName.endsWith(".vcf")) {
                        String entryFileName = fileList[i].getName();

                        long lastModifiedTime = fileList[i].lastModified();
                        Locale locale = Locale.getDefault();
                        // A new formatter is made for each file. It gives a zero-padded
                        // day/month/four-digit-year string in the default locale.
                        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy", locale);
                        Calendar calendar = Calendar.getInstance();
                        Intrinsics.checkNotNullExpressionValue(calendar, "getInstance(...)");
                        calendar.setTimeInMillis(lastModifiedTime);
                        String formattedDate = formatter.format(calendar.getTime());
                        Intrinsics.checkNotNullExpressionValue(formattedDate, "format(...)");
                        String fileSize = formatFileSize(fileList[i].length());
                        String filePath = fileList[i].getAbsolutePath();
                        File file = new File(filePath);
                        // Rechecks that the path still exists before adding the entry.
                        if(file.exists()){
                            files.add(new VcfFileEntry(filePath, entryFileName, fileSize, formattedDate));

                        }
                    }
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("searchDirectory: arraySize");
        sb.append(files.size());
        Log.d("ContentValues", sb.toString());

    }

    /**
     * Divides by powers of 1024 and formats with two decimals in the default locale, rounding
     * half-even. For example, 512 bytes gives "0.50 Kb", 1536 gives "1.50 Kb" and 1048576 gives
     * "1.00 Mb". A size of 0 gives "0.00 Kb", and sizes of 1024^4 bytes or more fall through to
     * "".
     */
    public static String formatFileSize(long sizeInBytes) {
        DecimalFormat sizeFormatter = new DecimalFormat("0.00");
        float size = sizeInBytes;
        float sizeInKb = 1024.0F;

        if (size < sizeInKb * sizeInKb) {
            // Display as KB (less than 1 MB)
            return sizeFormatter.format(size / sizeInKb) + " Kb";
        } else if (size < (sizeInKb * sizeInKb) * sizeInKb) {
            // Display as MB (less than 1 GB)
            return sizeFormatter.format(size / (sizeInKb * sizeInKb)) + " Mb";
        } else if (size < ((sizeInKb * sizeInKb) * sizeInKb) * sizeInKb) {
            // Display as GB (less than 1 TB)
            return sizeFormatter.format(size / ((sizeInKb * sizeInKb) * sizeInKb)) + " Gb";
        }
        return "";
    }

    public List recentPaths = new ArrayList();
}
