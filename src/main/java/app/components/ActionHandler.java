/*
 * Bundles many unrelated callbacks into one class. The constructor stores a target and a kind, and
 * each interface method casts target to the type it needs. run() and onComplete() branch on kind,
 * while the other methods ignore kind and depend only on target's type. The event-store branches
 * of run() wrap their SQLite work in transactions, and one of them passes a second ActionHandler
 * whose apply() reads the query rows. The remaining methods copy a picked file into the cache and
 * open the viewer, forward IME content to a View, and turn a finished task's Bundle into a token
 * or an IOException.
 */
package app.components;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.databinding.ActivityMainBinding;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;

import activityresult.ActivityOutcome;
import activityresult.ResultCallback;
import kotlin.jvm.functions.Function0;
import content.ClipDataBuilder;
import content.ClipDataBuilderLegacy;
import app.input.ContentInserter;
import content.ReceivedContent;
import events.PersistedEvent;
import app.helpers.AppHelpers;
import holders.ValueHolder;
import inject.ComponentProvider;
import input.ContentInfoHolder;
import kotlin.io.CloseableKt;
import mapping.TransportMapper;
import metrics.DroppedEventSummary;
import metrics.EventReason;
import kotlin.jvm.internal.Intrinsics;
import query.QueryFunction;
import scheduling.SchedulerHolder;
import scheduling.UploadTask;
import storage.EventDatabase;
import storage.EventStoreCallback;
import storage.EventStoreHolder;
import storage.EventStoreSource;
import app.io.util.Streams;
import support.ContentPayload;
import support.ServiceHolder;
import sync.Listener;
import tasks.CompletionHandler;
import tasks.FailureHandler;
import tasks.SuccessHandler;
import tasks.TaskContinuation;
import tasks.TaskException;
import tasks.TaskResult;
import kotlin.text.StringsKt;
import transport.TransportHolder;
import transport.TransportItem;
import validation.Checks;
import app.listeners.SplashLoader;
import vcf.file.viewer.contactimport.csv.viewer.activities.MainActivity;
import vcf.file.viewer.contactimport.csv.viewer.activities.SplashActivity;
import vcf.file.viewer.contactimport.csv.viewer.activities.VCFViewerActivity;

// Shared callback object; kind selects which behaviour a call performs.
public final class ActionHandler implements 
SuccessHandler,
CompletionHandler,
FailureHandler,
ResultCallback,
TaskContinuation,
ComponentProvider,
Listener,
EventStoreCallback
{
    /**
     * kind picks the behaviour. run() uses 6 (consent done: the splash carries on), 11, 12 and
     * 13, with anything else meaning upload scheduling. onComplete() uses 1 and 2, with anything
     * else meaning cancel.
     */
    public final int kind;
    /**
     * The object each callback acts on. Its expected type depends on the method called and, for
     * run() and onComplete(), on kind; a mismatched target fails with ClassCastException at the
     * cast.
     */
    public final Object target;

    public ActionHandler(Object target,
    int kind) 
    { 
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object run() {
        Object target = this.target;
        switch (kind) {
            case 6:
                new SplashLoader((SplashActivity) target).startLoading();
                return null;
            case 11: {
                // The double cast succeeds only if target is an EventDatabase; getClass() on the
                // next line throws NullPointerException for a null target before any database work
                // starts.
                EventDatabase eventStore = (EventDatabase) (EventStoreHolder) target;
                eventStore.getClass();
                ValueHolder valueHolder = new ValueHolder(14);
                HashMap hashMap = new HashMap();
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    // The summary is returned only after setTransactionSuccessful, so
                    // endTransaction in the finally commits on success; an exception thrown from
                    // the cursor handling skips that call and the transaction rolls back.
                    DroppedEventSummary droppedEventSummary =
                        (DroppedEventSummary)
                            EventDatabase.useCursor(
                                database.rawQuery(
                                    "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                                    new String[0]),
                                new RowHandler(eventStore, hashMap, valueHolder, 8));
                    database.setTransactionSuccessful();
                    return droppedEventSummary;
                } finally {
                    database.endTransaction();
                }
            }
            case 12: {
                EventDatabase eventStore = (EventDatabase) (EventStoreSource) target;
                // The cutoff is now minus the configured maximum age: with a clock of 1,000,000
                // and maxAge 600,000, events with timestamp_ms below 400,000 are counted and then
                // deleted.
                long currentTimeMillis =
                    eventStore.clock.getTime() - eventStore.config.maxAge;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    String[] strArr = new String[]{String.valueOf(currentTimeMillis)};
                    // The per-transport counts are read before the delete, inside the same
                    // transaction, so recordDropped sees exactly the rows about to be removed; the
                    // same strArr binds the cutoff for both statements.
                    EventDatabase.useCursor(
                        database.rawQuery(
                            "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY"
                                + " transport_name",
                            strArr),
                        new ActionHandler(eventStore, 15));
                    int delete = database.delete("events", "timestamp_ms < ?", strArr);
                    database.setTransactionSuccessful();
                    // SQLiteDatabase.delete returns the number of rows removed, so the caller gets
                    // the count of expired events.
                    return delete;
                } finally {
                    database.endTransaction();
                }
            }
            case 13: {
                EventDatabase eventStore = (EventDatabase) ((SchedulerHolder) target).store;
                SQLiteDatabase database = eventStore.getDatabase();
                database.beginTransaction();
                try {
                    // Clearing the dropped-event log and stamping the upload time in one
                    // transaction keeps them consistent: either both are committed or neither is.
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database
                        .compileStatement(
                            "UPDATE global_log_event_state SET last_metrics_upload_ms="
                                + eventStore.clock.getTime())
                        .execute();
                    database.setTransactionSuccessful();
                    return null;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                // The events are loaded inside runInTransaction first, then each one is handed to
                // the scheduler outside that transaction.
                UploadTask uploadTask = (UploadTask) target;
                Iterable<PersistedEvent> iterable =
                    (Iterable<PersistedEvent>)
                        ((EventDatabase) uploadTask.store).runInTransaction(new QueryFunction(24));
                for (PersistedEvent persistedEvent : iterable) {
                    uploadTask.scheduler.schedule(persistedEvent, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object apply(Object input) {
        // Column 0 is COUNT(*) and column 1 is transport_name, matching the SELECT in run() case
        // 12; each row records that many events as dropped for being too old.
        Cursor cursor = (Cursor) input;
        EventDatabase eventStore = (EventDatabase) target;
        eventStore.getClass();
        while (cursor.moveToNext()) {
            int i = cursor.getInt(0);
            String string = cursor.getString(1);
            eventStore.recordDropped(i, EventReason.MESSAGE_TOO_OLD, string);
        }
        return null;
    }

    @Override
    public void onComplete(TaskResult task) {
        switch (kind) {
            case 1: {
                Intent intent = (Intent) target;
                // Kind 1 treats target as an Intent, kind 2 completes the held task source with a
                // null result, and any other kind cancels a ScheduledFuture without interrupting
                // it.
                IntentHelper.completeIntent(intent);
                return;
            }
            case 2: {
                ((TaskHolder) target).taskSource.setResult(null);
                return;
            }
            default: {
                ((ScheduledFuture) target).cancel(false);
                return;
            }
        }
    }

    @Override
    public void onActivityResult(Object o) {
        File file;
        ActivityOutcome result = (ActivityOutcome) o;
        Context con = (MainActivity) target;
        // -1 is Activity.RESULT_OK; any other code, including a cancelled picker, falls to the "No
        // file selected!" toast.
        if (result.resultCode == -1) {
            file = null;
            Intent resultData = result.data;
            Uri data = resultData != null ? resultData.getData() : null;
            // A successful result with no Uri throws here instead of reaching the content
            // resolver.
            Intrinsics.checkNotNull(data);
            Intrinsics.checkNotNullParameter(con, "con");
            InputStream openInputStream = null;
            try {
                openInputStream = con.getContentResolver().openInputStream(data);
                ContentResolver contentResolver = con.getContentResolver();
                Intrinsics.checkNotNullExpressionValue(contentResolver, "getContentResolver(...)");
                Cursor query = contentResolver.query(data, null, null, null, null);
                // The name defaults to "VCFFile" when the query returns no cursor, has no
                // _display_name column, or is empty.
                String str = "VCFFile";
                if (query != null) {
                    try {
                        int columnIndex = query.getColumnIndex("_display_name");
                        if (columnIndex != -1 && query.moveToFirst()) {
                            String string = query.getString(columnIndex);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                            str = string;
                        }
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            CloseableKt.closeFinally(query, th);
                        }
                    }
                    query.close();
                }
                // Only the text before the first dot is kept for the temp-file prefix, padded to
                // the three characters createTempFile needs. For example, "contacts.backup.vcf"
                // gives "contacts}__" and "a.vcf" gives "a}__".
                List parts = StringsKt.split(str, new char[]{'.'}, false, 0);
                int size = parts.size();
                String str2 = "VCF File";
                // Only index 0 changes str2, so the parts after the first dot are ignored.
                for (int i = 0; i < size; i++) {
                    if (i == 0) {
                        str2 = ((String) parts.get(i)) + "}__";
                    }
                }
                ContentResolver contentResolver2 = con.getContentResolver();
                Intrinsics.checkNotNullExpressionValue(contentResolver2, "getContentResolver(...)");
                // createTempFile adds a unique suffix between prefix and extension, so picking the
                // same file twice gives two distinct files in the cache directory.
                File tempFile =
                    File.createTempFile(
                        str2,
                        "." + AppHelpers.getFileExtension(contentResolver2, data),
                        con.getCacheDir());
                try {
                    Streams.copyToFile(tempFile, openInputStream);
                } catch (Throwable th) {
                    if (openInputStream != null) {
                        try {
                            openInputStream.close();
                        } catch (Throwable th2) {
                            th.addSuppressed(th2);
                        }
                    }
                    throw th;
                }
                openInputStream.close();
                file = tempFile;
            } catch (Exception e) {
                Exception exc = e;
                exc.printStackTrace();
                // A failed copy leaves no file to open: the stream is released and the user told.
                AppHelpers.closeQuietly(openInputStream);
                Toast.makeText(con, "File could not be opened!", Toast.LENGTH_SHORT).show();
                return;
            }
            Intrinsics.checkNotNull(file);
            String absolutePath = file.getAbsolutePath();
            new VCFViewerActivity();
            Intrinsics.checkNotNull(absolutePath);
            // The viewer receives only the absolute path of the cached copy under the "filepath"
            // extra, not the original Uri.
            con.startActivity(new Intent(con, VCFViewerActivity.class).putExtra("filepath", absolutePath));
        } else {
            Toast.makeText(con, "No file selected!", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean onCommitContent(ContentPayload contentInfoCompat, int n, Bundle bundle) {
        ClipDataBuilder contentInfoCompatBuilder;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and above, when bit 1 of the flags is set, read permission is requested before
        // the content is used; if that request fails, false is returned and nothing is inserted.
        if (sdkInt >= 25 && (n & 1) != 0) {
            try {
                ((ContentInfoHolder) contentInfoCompat.info).requestPermission();
            } catch (Exception exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", exception);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((ContentInfoHolder) contentInfoCompat.info).unwrap();
            // The incoming bundle is copied rather than changed, and the unwrapped content info is
            // added under the key that receivers read.
            Bundle bundle2 = bundle == null ? new Bundle() : new Bundle(bundle);
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
            bundle = bundle2;
        }
        ContentInfoHolder contentInfoHolder = (ContentInfoHolder) contentInfoCompat.info;
        ClipData clipData = new ClipData(((ContentInfoHolder) contentInfoCompat.info).getDescription(), new ClipData.Item(((ContentInfoHolder) contentInfoCompat.info).getContentUri()));
        // API 31 and above use one builder type, older releases a legacy builder; both get the
        // same clip, source value 2, link Uri and extras.
        if (sdkInt >= 31) {
            contentInfoCompatBuilder = new ContentPayload(clipData, 2);
        } else {
            ClipDataBuilderLegacy clipDataBuilder = new ClipDataBuilderLegacy();
            clipDataBuilder.clip = clipData;
            clipDataBuilder.source = 2;
            contentInfoCompatBuilder = clipDataBuilder;
        }
        contentInfoCompatBuilder.setLinkUri(contentInfoHolder.getLinkUri());
        contentInfoCompatBuilder.setExtras(bundle);
        ReceivedContent content = contentInfoCompatBuilder.build();
        View view = (View) target;
        ReceivedContent performReceiveContent = ContentInserter.receiveContent(view, content);
        // Returns true only when ContentInserter.receiveContent returns null.
        return performReceiveContent == null;
    }

    @Override
    public Object create(ActivityMainBinding evaluationContext) {
        // Returns target unchanged and ignores evaluationContext.
        return target;
    }

    @Override
    public TaskResult toTransport(Object object) {
        TransportItem item = (TransportItem) object;
        // The result depends only on target; the converted item is not passed on.
        return TransportMapper.map(
            (TransportHolder) target);
    }

    @Override
    public Object awaitToken(TaskResult task) throws IOException {
        try {
            ((ServiceHolder) target).getClass();
            Object result;
            // The task's state is read under its lock. An unfinished task fails the state check, a
            // cancelled one throws CancellationException, an IOException is rethrown as is, and
            // any other exception is wrapped in TaskException.
            synchronized (task.lock) {
                Checks.checkState("Task is not yet complete", task.complete);
                if (task.canceled) {
                    throw new CancellationException("Task is already canceled.");
                }
                if (IOException.class.isInstance(task.exception)) {
                    throw (Throwable) IOException.class.cast(task.exception);
                }
                Exception exception = task.exception;
                if (exception != null) {
                    throw new TaskException(exception);
                }
                result = task.result;
            }
            Bundle bundle = (Bundle) result;
            if (bundle != null) {
                // Keys are checked in order: registration_id, then unregistered, then error. An
                // error of "RST" becomes INSTANCE_ID_RESET, any other error text becomes the
                // IOException message, and a bundle with none of these keys is logged and reported
                // as SERVICE_NOT_AVAILABLE.
                String string = bundle.getString("registration_id");
                if (string != null) {
                    return string;
                }
                string = bundle.getString("unregistered");
                if (string != null) {
                    return string;
                }
                String string2 = bundle.getString("error");
                if ("RST".equals(string2)) {
                    throw new IOException("INSTANCE_ID_RESET");
                }
                if (string2 != null) {
                    throw new IOException(string2);
                }
                Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } catch (Throwable throwable) {
            // Every throwable, including the checked IOExceptions above, is passed on unchanged
            // rather than wrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * The cast to the erased type T does nothing at runtime, so the original throwable escapes
     * even when it is checked; the return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    /**
     * The exception is ignored; the failure only triggers the stored no-argument function.
     */
    @Override
    public void onError(Exception e) {
        ((Function0) target).invoke();
    }
}
