/*
 * Collects unrelated static helpers. Some convert, count and compare values read from an
 * evaluation context. Others validate arguments, copy streams to files, read file extensions from
 * URIs, walk node trees, set tooltips, and drive ad and loading-dialog flows for an Android
 * activity. The helpers keep no state of their own. The ad and dialog flows read SharedPreferences
 * and SplashActivity.startupHelper. The check helpers throw FilteredArgumentException, which
 * strips this class's frames from the trace. The two abstract callbacks are the only members that
 * are not static.
 */
package app.helpers;

import adevents.AdLoadListener;

import app.components.DismissDialogRunnable;

import collections.DefaultComparator;
import collections.OrderedCollection;
import collections.ComparatorOrderedCollection;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import app.databinding.ActivityMainBinding;
import com.google.android.gms.internal.measurement.d_2;
import com.google.android.gms.internal.measurement.e_2;
import com.google.android.gms.internal.measurement.g_2;
import com.google.android.gms.internal.measurement.h0_2;
import com.google.android.gms.internal.measurement.k_2;
import com.google.android.gms.internal.measurement.l0_2;
import com.google.android.gms.internal.measurement.l_2;
import com.google.android.gms.internal.measurement.n_2;
import com.google.android.gms.internal.measurement.q_2;
import com.google.android.gms.internal.measurement.r_2;
import com.google.android.gms.internal.measurement.w_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.SortedSet;

import requests.ConstantHolder;

import androidx.appcompat.widget.TooltipCompat;
import tooltips.TooltipPopup;

import vcf.file.viewer.contactimport.csv.viewer.R;
import vcf.file.viewer.contactimport.csv.viewer.activities.SplashActivity;

import org.jsoup.nodes.Node;

import org.jsoup.select.NodeVisitor;

import app.listeners.AdCallback;
import app.listeners.InterstitialAdCallback;

import base.BaseActivity;

import dialogs.AlertDialogBuilder;
import compat.AlertParams;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import interstitial.DialogManager;
import events.Event;
import results.Result;
import banners.AdRequest;
import banners.AdSize;
import banners.BannerAdView;
import viewdata.ViewData;

public abstract class AppHelpers {
    /**
     * Truncates toward zero and wraps the result into the 32-bit int range, in the same way as a
     * ToInt32-style conversion. NaN, both infinities and both zeros give 0.
     */
    public static int doubleToInt(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d) || d == 0.0d) {
            return 0;
        }
        double signum = d > 0.0d ? 1.0d : -1.0d;
        // The remainder by 2^32 keeps the sign, and the long-to-int cast keeps the low 32 bits.
        // For example, 3.7 gives 3 and -2.5 gives -2. 4294967297.0 gives 1, and 3000000000.0 stays
        // 3e9 after the remainder, then wraps to -1294967296.
        return (int) (long) ((signum * Math.floor(Math.abs(d))) % 4.294967296E9d);
    }

    /**
     * Adds one to the value stored under "runtime.counter" and writes it back wrapped in a new
     * g_2. It throws once the count would pass 1,000,000.
     */
    public static void incrementRuntimeCounter(ActivityMainBinding evaluationContext) {
        n_2 counter = evaluationContext.getValue("runtime.counter");
        double next = counter.g().doubleValue() + 1.0d;
        int doubleToInt = doubleToInt(next);
        // The check runs before the write. A stored 1000000 makes the next call throw with the
        // counter left at 1000000, so the stored count never exceeds the limit.
        if (doubleToInt > 1000000) {
            throw new IllegalStateException("Instructions allowed exceeded");
        }
        evaluationContext.setValue("runtime.counter", new g_2(Double.valueOf(doubleToInt)));
    }

    public static w_2 getCommandById(String commandId) {
        w_2 command = null;
        if (commandId != null && !commandId.isEmpty()) {
            // A non-numeric id makes parseInt throw NumberFormatException before the lookup. A
            // null or empty id skips the lookup and reaches the IllegalArgumentException below.
            int parseInt = Integer.parseInt(commandId);
            command = (w_2) w_2.F0.get(parseInt);
        }
        if (command != null) {
            return command;
        }
        throw new IllegalArgumentException("Unsupported commandId " + commandId);
    }
    /**
     * Recursively converts a value to plain Java. The sentinel n_2.n becomes null and n_2.m
     * becomes "". A k_2 becomes a HashMap and a d_2 becomes an ArrayList.
     */
    public static Object toJavaObject(n_2 value) {
        if (n_2.n.equals(value)) {
            return null;
        }
        if (n_2.m.equals(value)) {
            return "";
        }
        if (value instanceof k_2) {
            return toJavaMap((k_2) value);
        }
        if (value instanceof d_2) {
            ArrayList arrayList = new ArrayList();
            d_2 arrayValue = (d_2) value;
            int index = 0;
            // Walks indexes 0 to j() - 1 and reads each element with k(index). Elements that
            // convert to null are dropped, so the list can be shorter than the source.
            while (index < arrayValue.j()) {
                if (index >= arrayValue.j()) {
                    throw new NoSuchElementException("Out of bounds index: " + index);
                }
                Object javaObject = toJavaObject(arrayValue.k(index));
                index++;
                if (javaObject != null) {
                    arrayList.add(javaObject);
                }
            }
            return arrayList;
        }
        // For any other value, d() is returned when g() is NaN, and the Double from g() otherwise.
        return value.g().isNaN() ? value.d() : value.g();
    }
    public static HashMap toJavaMap(k_2 mapValue) {
        HashMap hashMap = new HashMap();
        // Iterates over a copy of u's key set, and leaves out any entry whose converted value is
        // null.
        for (String key : new ArrayList<String>(mapValue.u.keySet())) {
            Object javaObject = toJavaObject(mapValue.a(key));
            if (javaObject != null) {
                hashMap.put(key, javaObject);
            }
        }
        return hashMap;
    }

    /**
     * The thrown message reads, for example, "add operation requires 2 parameters found 3". The
     * min and max variants below add "at least" or "at most".
     */
    public static void checkExactParamCount(String operation, int expectedCount, List parameters) {
        if (parameters.size() != expectedCount) {
            String message = operation + " operation requires " + expectedCount + " parameters found " + parameters.size();
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkMinParamCount(String operation, int minCount, List parameters) {
        if (parameters.size() < minCount) {
            String message = operation + " operation requires at least " + minCount + " parameters found " + parameters.size();
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkMaxParamCount(String operation, int maxCount, ArrayList parameters) {
        if (parameters.size() > maxCount) {
            String message = operation + " operation requires at most " + maxCount + " parameters found " + parameters.size();
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * True for null-free, non-NaN values of zero or more with no fractional part. 3.0 passes and
     * 2.5 fails. -0.0 passes because it is not below 0.0, and positive infinity passes because
     * floor leaves it unchanged.
     */
    public static boolean isNonNegativeInteger(n_2 value) {
        if (value == null) {
            return false;
        }
        Double number = value.g();
        if (number.isNaN() || number.doubleValue() < 0.0d) {
            return false;
        }
        return number.equals(Math.floor(number.doubleValue()));
    }

    /**
     * Values of different runtime classes are never equal. Two r_2 or two l_2 instances are always
     * equal. Others compare g(), d() or f() by class, and anything else compares by identity.
     */
    public static boolean valuesEqual(n_2 value, n_2 value2) {
        if (!value.getClass().equals(value2.getClass())) {
            return false;
        }
        if ((value instanceof r_2) || (value instanceof l_2)) {
            return true;
        }
        if (!(value instanceof g_2)) {
            if (value instanceof q_2) {
                return value.d().equals(value2.d());
            }
            if (value instanceof e_2) {
                return value.f().equals(value2.f());
            }
            return value == value2;
        } else if (Double.isNaN(value.g().doubleValue()) || Double.isNaN(value2.g().doubleValue())) {
            return false;
        } else {
            return value.g().equals(value2.g());
        }
    }

    /**
     * Ignores null and swallows only IOException. A RuntimeException thrown by close still
     * propagates.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException unused) {
        }
    }

    /**
     * The finally block closes the resource stream even when the copy fails. If openRawResource
     * throws, inputStream is still null, and closeQuietly skips it.
     */
    public static boolean copyRawResourceToFile(File file, Resources resources, int id) {
        InputStream inputStream = null;
        try {
            inputStream = resources.openRawResource(id);
            return copyStreamToFile(file, inputStream);
        } finally {
            closeQuietly(inputStream);
        }
    }

    /**
     * Overwrites the file in 1024-byte chunks. It returns false on any IOException, which can
     * leave a partly written file. The caller keeps ownership of inputStream, which is not closed
     * here.
     */
    public static boolean copyStreamToFile(File file, InputStream inputStream) {
        // allowThreadDiskWrites returns the previous policy. The finally block restores that
        // policy, so the relaxed policy never outlives this call.
        StrictMode.ThreadPolicy threadPolicyAllowThreadDiskWrites = StrictMode.allowThreadDiskWrites();
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(file, false);
            byte[] buffer = new byte[1024];
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        } finally {
            closeQuietly(fileOutputStream);
            StrictMode.setThreadPolicy(threadPolicyAllowThreadDiskWrites);
        }
    }
    /**
     * Wraps the throwable in a Result. throwIfFailure later recognises that Result and rethrows
     * its exception.
     */
    public static final Result failure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result(exception);
    }

    public static String getFileExtension(ContentResolver contentResolver, Uri uri) {
        String scheme = uri.getScheme();
        if (scheme != null) {
            int hashCode = scheme.hashCode();
            // The hash comparison only preselects a branch. The equals call decides the match, so
            // a different scheme with the same hash falls through to the last path segment.
            if (hashCode != 3143036) {
                if (hashCode == 951530617 && scheme.equals("content")) {
                    // For content URIs, the resolver's MIME type is mapped to an extension. The
                    // result is null when the resolver reports no type or the map knows none, and
                    // it is not lowercased here.
                    String type = contentResolver.getType(uri);
                    return type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
                }
            } else if (scheme.equals("file")) {
                String path = uri.getPath();
                Intrinsics.checkNotNull(path);
                return extensionOf(new File(path).getName());
            }
        }
        // Schemes other than content and file, or a missing scheme, use the last path segment. A
        // URI with no segment gives "".
        String lastSegment = uri.getLastPathSegment();
        if (lastSegment == null) {
            lastSegment = "";
        }
        return extensionOf(lastSegment);
    }


    /**
     * Takes the text after the last dot. "archive.tar.GZ" gives "gz", while "README" and "name."
     * both give "".
     */
    public static String extensionOf(String fileName) {
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex == -1) {
            return "";
        }
        String substring = fileName.substring(dotIndex + 1);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        // Locale.ROOT keeps the lowercase mapping independent of the device language.
        Locale locale = Locale.ROOT;
        String lowerCase = substring.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        return lowerCase;
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // The process and thread ids in the prefix keep concurrent callers apart. A name looks
        // like ".font1234-1240-0".
        String prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-";
        // createNewFile succeeds only if the file did not exist, so each returned file is newly
        // created. After 100 taken names, or IO errors on all of them, the method returns null.
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException unused) {
            }
        }
        return null;
    }

    public static boolean hasSameComparator(Comparator comparator, Iterable elements) {
        // These getClass calls only force a NullPointerException on a null argument.
        comparator.getClass();
        elements.getClass();
        Comparator comparator2;
        // Only SortedSet and OrderedCollection carry a comparator. Any other Iterable returns
        // false.
        if (!(elements instanceof SortedSet)) {
            if (!(elements instanceof OrderedCollection)) {
                return false;
            }
            comparator2 = ((ComparatorOrderedCollection) ((OrderedCollection) elements)).comparator;
        } else {
            SortedSet sortedSet = (SortedSet) elements;
            comparator2 = sortedSet.comparator();
            // A SortedSet with natural ordering reports a null comparator, so it is compared
            // against DefaultComparator.INSTANCE instead.
            if (comparator2 == null) {
                comparator2 = DefaultComparator.INSTANCE;
            }
        }
        return comparator.equals(comparator2);
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new FilteredArgumentException("Must be true");
        }
    }
	
	public static void maybeShowFeedbackDialog(Context context) {
    Intrinsics.checkNotNullParameter(context, "context");
    SharedPreferences sharedPreferences = context.getSharedPreferences("SHARED_PREF_FILE_NAME", 0);
    Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
    sharedPreferences.edit();
    // The conditions short-circuit at the first of the ten flags that is true. When none of them
    // is set, nothing is loaded.
    if (sharedPreferences.getBoolean("Int_MenuDelete", false) || sharedPreferences.getBoolean("Int_VCFViewer", false) || sharedPreferences.getBoolean("Int_CreateVCFFile", false) || sharedPreferences.getBoolean("Int_RecentFiles", false) || sharedPreferences.getBoolean("Int_SavedFiles", false) || sharedPreferences.getBoolean("Int_itemClickRecentFiles", false) || sharedPreferences.getBoolean("Int_itemClickSavedFiles", false) || sharedPreferences.getBoolean("Int_itemClickVCFViewerFiles", false) || sharedPreferences.getBoolean("Int_ImportContact", false) || sharedPreferences.getBoolean("Int_CreateVCFFileBtn", false)) {
        ConstantHolder requestHolder = new ConstantHolder(14);
        AdRequest adRequest = new AdRequest(requestHolder);
        // Passes the feedback string resource, a request built from ConstantHolder(14) and a new
        // InterstitialAdCallback to DialogManager.load.
        DialogManager.load(context, context.getString(R.string.feedback_effortless_english_dialog), adRequest, new InterstitialAdCallback());
    }
}
	
	/**
	 * Sends eventName with a bundle carrying btn_clicked="true" through the client held in
	 * firebaseAnalytics.a.
	 */
	public static void logButtonClick(FirebaseAnalytics firebaseAnalytics, String eventName) {
    Intrinsics.checkNotNullParameter(firebaseAnalytics, "firebaseAnalytics");
    // Any Exception from building or sending the event is printed and swallowed, so the caller
    // continues.
    try {
        Bundle bundle = new Bundle();
        bundle.putString("btn_clicked", "true");
        l0_2 analyticsClient = firebaseAnalytics.a;
        analyticsClient.getClass();
        analyticsClient.b(new h0_2(analyticsClient, null, eventName, bundle, false));
    } catch (Exception e) {
        e.printStackTrace();
    }
}
	
	/**
	 * Maps the whole content of uri read-only into memory. It returns null when the resolver gives
	 * no descriptor or any IOException occurs. Other throwables are rethrown after both handles
	 * are closed.
	 */
	public static MappedByteBuffer mapFileToBuffer(Context context, Uri uri) {
    try {
        ContentResolver contentResolver = context.getContentResolver();
        try {
            ParcelFileDescriptor parcelFileDescriptor = contentResolver.openFileDescriptor(uri, "r", null);
            if (parcelFileDescriptor == null) {
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
                return null;
            }
            try {
                FileInputStream fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                try {
                    FileChannel channel = fileInputStream.getChannel();
                    // The mapping stays valid after the channel and stream are closed, which is
                    // why both are closed right after mapping.
                    MappedByteBuffer mappedBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
                    fileInputStream.close();
                    try {
                        // If closing the descriptor fails after a successful mapping, the method
                        // still returns null rather than the buffer.
                        parcelFileDescriptor.close();
                        return mappedBuffer;
                    } catch (IOException unused) {
                        return null;
                    }
                } catch (Throwable error) {
                    try {
                        fileInputStream.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }
                    throw error;
                }
            } catch (Throwable error) {
                try {
                    parcelFileDescriptor.close();
                } catch (Throwable closeError) {
                    error.addSuppressed(closeError);
                }
                throw error;
            }
        } catch (IOException unused) {
            return null;
        }
    } catch (Throwable error) {
        throw error;
    }
}
	
	/**
	 * These checks throw FilteredArgumentException, so the reported trace starts at the caller
	 * rather than in this class.
	 */
	public static void checkNotEmpty(String value) {
        if (value == null || value.length() == 0) {
            throw new FilteredArgumentException("String must not be empty");
        }
    }
	
	public static void checkNotEmptyWithMessage(String value, String message) {
    if (value == null || value.length() == 0) {
        throw new FilteredArgumentException(message);
    }
}
	
	public static void checkNameNotEmpty(String name) {
        if (name == null || name.length() == 0) {
            throw new FilteredArgumentException("The 'name' parameter must not be empty.");
        }
    }
	
	public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new FilteredArgumentException("Object must not be null");
        }
    }
	
	/**
	 * Builds a message such as "The parameter 'uri' must not be null.".
	 */
	public static void checkNotNullWithName(Object obj, String name) {
    if (obj == null) {
        throw new FilteredArgumentException("The parameter '" + name + "' must not be null.");
    }
}
	
	/**
	 * Stores viewData under the R.id.view_data_tag key. getTag with the same id reads it back
	 * without touching the view's plain tag.
	 */
	public static final void setViewTagValue(View view, ViewData viewData) {
    Intrinsics.checkNotNullParameter(view, "<this>");
    view.setTag(R.id.view_data_tag, viewData);
}
	
	public static void setTooltipText(View view, CharSequence charSequence) {
        // From API 26 the platform handles tooltips through TooltipCompat. Older versions are
        // handled by TooltipPopup here.
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipCompat.setTooltipText(view, charSequence);
            return;
        }
        TooltipPopup tooltipPopup = TooltipPopup.pendingPopup;
        // A pending popup for this same view is cancelled first, so an earlier request cannot show
        // stale text.
        if (tooltipPopup != null && tooltipPopup.anchor == view) {
            TooltipPopup.setPendingPopup(null);
        }
        // Null or empty text removes the tooltip: it hides an active popup on this view and clears
        // the long-click and hover listeners.
        if (TextUtils.isEmpty(charSequence)) {
            TooltipPopup activePopup = TooltipPopup.activePopup;
            if (activePopup != null && activePopup.anchor == view) {
                activePopup.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
            return;
        }
        // The new popup is tied to view and text; its reference is not kept here.
        new TooltipPopup(view, charSequence);
    }
	
	public static void loadBannerAd(FragmentActivity fragmentActivity, FrameLayout frameLayout, AppCompatTextView appCompatTextView, String adId) {
    Context context = fragmentActivity;
    Intrinsics.checkNotNullParameter(fragmentActivity, "activity");
    final BannerAdView bannerAdView = new BannerAdView(fragmentActivity);
    bannerAdView.setAdUnitId(adId);
    ConstantHolder requestHolder = new ConstantHolder(14);
    AdRequest adRequest = new AdRequest(requestHolder);
    Resources resources = fragmentActivity.getResources();
    DisplayMetrics displayMetrics = resources.getDisplayMetrics();
    float density = displayMetrics.density;
    // The width is in dp. From API 30 it comes from the current window bounds, and before that
    // from the display width.
    int width = Build.VERSION.SDK_INT >= 30 ? (int) (fragmentActivity.getWindowManager().getCurrentWindowMetrics().getBounds().width() / density) : (int) (displayMetrics.widthPixels / density);
    // Uses the application context's resources when one exists, and the activity otherwise. A
    // screenHeight of -1 means no metrics were available.
    Resources screenResources = (fragmentActivity.getApplicationContext() != null ? fragmentActivity.getApplicationContext() : context).getResources();
    DisplayMetrics screenMetrics;
    int screenHeight = -1;
    if (screenResources != null && (screenMetrics = screenResources.getDisplayMetrics()) != null && screenResources.getConfiguration() != null) {
        screenHeight = Math.round(screenMetrics.heightPixels / screenMetrics.density);
    }
    // AdSize.l is kept when the screen height is unknown.
    AdSize adSize = AdSize.l;
    if (screenHeight != -1) {
        // Caps the height at 90 dp or 15 percent of the screen height, whichever is smaller.
        int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));
        // Picks a height by width band. For example, width 360 gives round(360/320*50) = 56, and
        // width 700 gives round(700/728*90) = 87.
        int height = width > 655 ? Math.round((width / 728.0f) * 90.0f) : width > 632 ? 81 : width > 526 ? Math.round((width / 468.0f) * 60.0f) : width > 432 ? 68 : Math.round((width / 320.0f) * 50.0f);
        // The final height is clamped to at least 50, even above the cap. A 300 dp screen caps at
        // 45 but still gets 50, while width 360 on a 640 dp screen gets AdSize(360, 56).
        adSize = new AdSize(width, Math.max(Math.min(height, maxHeight), 50));
    }
    adSize.d = true;
    bannerAdView.setAdSize(adSize);
    bannerAdView.loadAd(adRequest);
    // The listener receives the container, the text view and the banner view.
    bannerAdView.setAdListener(new AdLoadListener(frameLayout, appCompatTextView, bannerAdView, 1));
}
	
	public static void showLoadingThen(Context context, boolean showAd, Function0 callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        FragmentActivity activity = null;

        // FragmentActivity is itself a ContextWrapper, so it is matched here first. A plain
        // ContextWrapper is resolved through its base context.
        if (context instanceof FragmentActivity || context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        } else if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof FragmentActivity) {
                activity = (FragmentActivity) baseContext;
            }
            if (activity == null) {
                Context baseContext2 = ((ContextWrapper) context).getBaseContext();
                if (baseContext2 instanceof FragmentActivity) {
                    activity = (FragmentActivity) baseContext2;
                }
                if (activity == null) {
                    throw new IllegalArgumentException("Context must be a FragmentActivity or AppCompatActivity");
                }
            }
        } else {
            throw new IllegalArgumentException("Unsupported context type");
        }
    // With showAd set and a startup helper present, a non-cancelable loading dialog with an
    // indeterminate ProgressBar is shown while the helper displays.
    if (showAd && SplashActivity.startupHelper != null) {
            AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
            AlertParams alertParams = (AlertParams) alertDialogBuilder.params;
            alertParams.title = "Loading";
            alertParams.message = activity.getResources().getString(R.string.fetching_app_data);
            alertParams.cancelable = false;
            ProgressBar progressBar = new ProgressBar(activity);
            progressBar.setIndeterminate(true);
            alertParams.view = progressBar;
            final Dialog dialog = alertDialogBuilder.create();
            dialog.show();
            DialogManager startupHelper = SplashActivity.startupHelper;
            if (startupHelper != null) {
                // The cast requires the activity to be a BaseActivity; any other FragmentActivity
                // throws ClassCastException here.
                startupHelper.setContentCallback(new AdCallback((BaseActivity) activity, callback));
                startupHelper.show(activity);
            }
            // After 800 ms on the main looper, a DismissDialogRunnable receives the dialog, the
            // activity and the callback.
            new Handler(Looper.getMainLooper()).postDelayed(new DismissDialogRunnable(dialog, activity, callback, 2), 800L);
        } else {
            // Without an ad, the callback runs synchronously before this method returns.
            callback.invoke();
        }
    }

	
	public static final void throwIfFailure(Object obj) {
    if (obj instanceof Result) {
        // sneakyThrow never returns. The throw keyword only satisfies the compiler, and the stored
        // exception is rethrown unchanged, even when it is checked.
        throw sneakyThrow(((Result) obj).exception);
    }
}
	
	// Depth-first walk that calls the visitor on entering and leaving each node and copes with nodes removed during the visit.
	public static void traverseNodes(NodeVisitor nodeVisitor, Node root) {
        // A null root throws FilteredArgumentException before any visit.
        checkNotNull(root);
        Node node = root;
        int depth = 0;
        while (node != null) {
            // Parent, child count and next sibling are captured before head, so a removal made by
            // head can be detected afterwards.
            Node parent = node.parentNode();
            int parentSize = parent != null ? parent.childNodeSize() : 0;
            Node next = node.nextSibling();
            nodeVisitor.head(node, depth);
            // node.parentNode() became null during the visit. If parent's count changed, the walk resumes at
            // next, or climbs to parent with depth reduced when there is no next.
            if (parent != null && node.parentNode() == null) {
                if (parentSize != parent.childNodeSize()) {
                    if (next == null) {
                        depth--;
                        node = parent;
                        continue;
                    }
                    node = next;
                    continue;
                }
                // With the count unchanged, the walk continues from whatever now sits at node.siblingIndex() in
                // parent.
                node = (Node) parent.childNodes().get(node.siblingIndex());
            }
            // Descends to the first child one level deeper. Leaves fall through to the sibling and
            // climb logic.
            if (node.childNodeSize() > 0) {
                node = (Node) node.childNodes().get(0);
                depth++;
                continue;
            }
            // Closes each node that has no next sibling and climbs to its parent. depth > 0 stops
            // the climb at the root's level.
            while (node.nextSibling() == null && depth > 0) {
                nodeVisitor.tail(node, depth);
                node = node.parentNode();
                depth--;
            }
            nodeVisitor.tail(node, depth);
            // Stops after the root's tail, so the root's own siblings are never visited. For a
            // root with children A and B, the order is head root, head A, tail A, head B, tail B,
            // tail root.
            if (node == root) {
                break;
            }
            node = node.nextSibling();
        }
    }

	public abstract void onFailure(final Throwable exception);

	public abstract void onResult(final Event result);

    /**
     * Truncates toward zero without the 32-bit wrap of doubleToInt. 3.9 gives 3.0 and -3.9 gives
     * -3.0, NaN gives 0.0, and infinities and ±0.0 are returned as they are.
     */
    public static double truncate(double d) {
        if (Double.isNaN(d)) {
            return 0.0d;
        }
        if (Double.isInfinite(d) || d == 0.0d) {
            return d;
        }
        return (d > 0.0d ? 1 : -1) * Math.floor(Math.abs(d));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At call sites T is inferred as an unchecked type, so no throws clause is needed. Erasure
        // makes the cast a no-op at run time.
        throw (T) thrown;
    }
}
