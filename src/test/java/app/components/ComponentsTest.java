/*
 * Exercises the multi-purpose ActionHandler, built from a target object plus an int kind, across
 * its roles. These cover event-store upkeep on a Robolectric SQLite database with a hand-moved
 * clock, task completion and mapping callbacks, and token-result decoding. They also cover
 * keyboard content commits on both sides of API 31 and the component factory building registrars
 * from a container. Each step builds a fresh handler, so state carries over only through the
 * store, static collections and the views.
 */
package app.components;

import static org.junit.Assert.*;

import android.content.*;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.view.inputmethod.InputContentInfo;

import app.databinding.ActivityMainBinding;
import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import app.input.ContentInserter;
import content.ReceivedContent;
import firebase.FirebaseAppHolder;
import inject.ComponentContainer;
import input.ContentInfoHolder;
import installations.InstallationsComponent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import metrics.DroppedEventSummary;
import publishing.Publisher;
import scheduling.SchedulerHolder;
import scheduling.UploadTask;
import storage.EventDatabase;
import storage.EventStoreConfig;
import support.ContentPayload;
import support.ServiceHolder;
import tasks.*;
import transport.TransportHolder;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    /**
     * The extras key under which the committed input content info travels; the commit test checks
     * it is present and that the caller's bundle stays untouched.
     */
    private static final String INFO_KEY = "androidx.core.view.extra.INPUT_CONTENT_INFO";
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eventStoreUpkeep() {
        // A one-element array lets the clock lambda read a time the test changes later.
        long[] now = {50_000};
        // Max age 600,000 ms. The store is created at time 50,000, so onCreate stamps that as the
        // last upload.
        EventDatabase store = new EventDatabase(context, () -> now[0], new EventStoreConfig(600_000));
        SQLiteDatabase db = store.getDatabase();
        // Five events: a at 100,000 and 200,000, b at 300,000, 400,000 and 500,000.
        db.execSQL("INSERT INTO events VALUES (100000, 'a'), (200000, 'a'), (300000, 'b'), (400000, 'b'), (500000, 'b')");
        // Moved after creation and insertion, so ages are measured against 1,000,000 instead of
        // the creation time.
        now[0] = 1_000_000;
        // Cutoff 400,000: the event stamped exactly then stays. A second clean-up adds to a's counter.
        assertEquals(3, new ActionHandler(store, 12).run());
        db.execSQL("INSERT INTO events VALUES (150000, 'a')");
        // A new event at 150,000 is older than the cutoff, so this clean-up removes exactly that
        // one.
        assertEquals(1, new ActionHandler(store, 12).run());

        // Kind 11 reads the dropped counters into a summary whose window runs from the last upload
        // stamp to now.
        DroppedEventSummary summary = (DroppedEventSummary) new ActionHandler(store, 11).run();
        // 50,000 is the stamp onCreate wrote.
        assertEquals(50_000, summary.windowStartMs);
        assertEquals(1_000_000, summary.windowEndMs);
        // One entry for a shows the second clean-up updated the existing counter instead of adding
        // a row.
        assertEquals(1, summary.bySource.get("a").size());
        // a lost 100,000 and 200,000 in the first clean-up and 150,000 in the second: 2 plus 1.
        assertEquals(3, summary.bySource.get("a").get(0).count);
        assertEquals(1, summary.bySource.get("a").get(0).reason);
        // b lost only 300,000.
        assertEquals(1, summary.bySource.get("b").get(0).count);

        now[0] = 2_000_000;
        // Kind 13 clears the counters and stamps 2,000,000 as the new upload time.
        new ActionHandler(new SchedulerHolder(store), 13).run();
        summary = (DroppedEventSummary) new ActionHandler(store, 11).run();
        assertTrue(summary.bySource.isEmpty());
        // The next window starts at that new stamp.
        assertEquals(2_000_000, summary.windowStartMs);

        List<String> scheduled = new ArrayList<>();
        // The scheduler lambda records transport name, timestamp, attempt number and force flag as
        // one string per event.
        new ActionHandler(new UploadTask(store, (e, attempt, force) -> scheduled.add(e.transportName + e.timestampMs + "/" + attempt + force)), 0).run();
        // Only b's 400,000 and 500,000 survive clean-up; each goes out as attempt 1 without force,
        // in timestamp order.
        assertEquals(Arrays.asList("b400000/1false", "b500000/1false"), scheduled);
        // Releases the helper's open database.
        store.close();
    }

    @Test
    public void taskCallbacks() {
        Intent intent = new Intent("work");
        IntentHelper.pending.add(intent);
        // Kind 1 on an intent removes it from the static pending collection once the task
        // completes; null serves as the task here.
        new ActionHandler(intent, 1).onComplete(null);
        assertFalse(IntentHelper.pending.contains(intent));
        TaskSource source = new TaskSource();
        // Kind 2 completes the wrapped source's task.
        new ActionHandler(new TaskHolder(source), 2).onComplete(null);
        assertTrue(source.task.complete);
        ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor();
        // The hour-long delay keeps the future pending, so cancel has something to cancel.
        ScheduledFuture<?> timeout = timer.schedule(() -> { }, 1, TimeUnit.HOURS);
        // Kind 3 on a future cancels it on completion.
        new ActionHandler(timeout, 3).onComplete(null);
        assertTrue(timeout.isCancelled());
        // Stops the timer thread so it does not outlive the test.
        timer.shutdownNow();

        boolean[] failed = {false};
        // Kind 0 with a function runs it on error, whatever the exception.
        new ActionHandler((Function0<Unit>) () -> { failed[0] = true; return Unit.INSTANCE; }, 0).onError(new Exception());
        assertTrue(failed[0]);
        Object transport = new Object();
        // Kind 0 with a TransportHolder ignores its input and returns an already-completed task.
        TaskResult mapped = new ActionHandler(new TransportHolder(transport), 0).toTransport(null);
        assertTrue(mapped.complete);
        // assertSame: the task holds the very transport object.
        assertSame(transport, mapped.result);
    }

    @Test
    public void awaitTokenOutcomes() throws IOException {
        // The service holder only selects the token-reading role; nothing is read from it.
        ActionHandler tokens = new ActionHandler(new ServiceHolder(), 0);
        // registration_id wins over an error key in the same bundle.
        assertEquals("tok", tokens.awaitToken(done(bundle("registration_id", "tok", "error", "RST"), null)));
        // With no registration id, the unregistered value is returned.
        assertEquals("gone", tokens.awaitToken(done(bundle("unregistered", "gone"), null)));
        // Error RST becomes INSTANCE_ID_RESET, any other error passes through as the message, and
        // a bundle with no known key, or no bundle at all, yields SERVICE_NOT_AVAILABLE.
        Bundle[] results = {bundle("error", "RST"), bundle("error", "BUSY"), bundle("other", "x"), null};
        String[] messages = {"INSTANCE_ID_RESET", "BUSY", "SERVICE_NOT_AVAILABLE", "SERVICE_NOT_AVAILABLE"};
        for (int i = 0; i < results.length; i++) {
            TaskResult task = done(results[i], null);
            assertEquals(messages[i], assertThrows(IOException.class, () -> tokens.awaitToken(task)).getMessage());
        }
        IOException io = new IOException();
        // An IOException from the task is rethrown as the same object.
        assertSame(io, assertThrows(IOException.class, () -> tokens.awaitToken(done(null, io))));
        Exception other = new IllegalArgumentException();
        // Any other exception is wrapped in TaskException, with the original as its cause.
        assertSame(other, assertThrows(TaskException.class, () -> tokens.awaitToken(done(null, other))).getCause());
        // A task that is not complete fails the state check.
        assertThrows(IllegalStateException.class, () -> tokens.awaitToken(new TaskResult()));
        TaskResult canceled = done(null, null);
        canceled.canceled = true;
        // Cancellation is reported although complete is set and nothing failed.
        assertThrows(CancellationException.class, () -> tokens.awaitToken(canceled));
    }

    @Test
    public void commitContentFromKeyboard() {
        Uri uri = Uri.parse("content://media/image/1");
        Uri link = Uri.parse("https://example.com/pic");
        // A committed keyboard item: a content uri, one png mime type and a link uri.
        ContentPayload committed = new ContentPayload(new ContentInfoHolder(
            new InputContentInfo(uri, new ClipDescription("pic", new String[]{"image/png"}), link)));
        View view = new View(context);
        List<ContentInfo> received = new ArrayList<>();
        // Keeps every payload and returns null, which tells the view that all content was
        // consumed.
        view.setOnReceiveContentListener(new String[]{"image/*"}, (v, payload) -> received.add(payload) ? null : payload);
        Bundle given = bundle("k", "v");
        // Flag 1 requests read permission on the uri; the handler then puts the given extras plus
        // the input content info under INFO_KEY into the delivered extras.
        assertTrue(new ActionHandler(view, 0).onCommitContent(committed, 1, given));
        ContentInfo info = received.get(0);
        assertEquals(uri, info.getClip().getItemAt(0).getUri());
        assertEquals("v", info.getExtras().getString("k"));
        assertNotNull(info.getExtras().getParcelable(INFO_KEY));
        // The caller's bundle keeps no INFO_KEY, so the key went into a copy.
        assertFalse(given.containsKey(INFO_KEY));
        // Without flag 1 the extras pass as given; a failed permission request rejects the commit.
        assertTrue(new ActionHandler(view, 0).onCommitContent(committed, 0, null));
        assertNull(received.get(1).getExtras());
        assertFalse(new ActionHandler(view, 0).onCommitContent(new ContentPayload(new ContentInfoHolder(null)), 1, null));
        View plain = new View(context);
        // A view with no receive-content listener rejects the commit on API 31 and above.
        assertFalse(new ActionHandler(plain, 0).onCommitContent(committed, 0, null));

        // Below API 31: the legacy builder and the receiver in ContentInserter.tags.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            ReceivedContent[] legacy = new ReceivedContent[1];
            // Stores the content and returns null, so the commit counts as consumed.
            ContentInserter.tags.put(plain, (v, content) -> (legacy[0] = content) == null ? content : null);
            assertTrue(new ActionHandler(plain, 0).onCommitContent(committed, 1, null));
            assertEquals(uri, legacy[0].clip.getItemAt(0).getUri());
            // The legacy builder records source 2 for the commit.
            assertEquals(2, legacy[0].source);
            assertNotNull(legacy[0].extras.getParcelable(INFO_KEY));
        } finally {
            // In finally, so a failing assertion cannot leave SDK_INT lowered for later tests.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void componentFactoryBuildsEachKindFromTheContainer() {
        FirebaseAppHolder app = new FirebaseAppHolder(FirebaseAppHolder.DEFAULT_APP_NAME, context);
        // A direct executor runs tasks on the calling thread.
        Executor executor = Runnable::run;
        // The executor is looked up under this container key; the other components are keyed by
        // their class.
        ComponentContainer executorKey = new ComponentContainer(Executor.class);
        // The binding's components map serves as the lookup table for every kind.
        ActivityMainBinding container = new ActivityMainBinding(null, null, null, null);
        container.components.put(Context.class, context);
        container.components.put(FirebaseAppHolder.class, app);
        container.components.put(executorKey, executor);

        // Kind 0 builds the messaging registrar with the keyed executor.
        assertSame(executor, ((FirebaseMessagingRegistrar) new ComponentFactory(executorKey, 0).create(container)).executor);
        // Kind 1 builds the remote-config registrar with the context.
        assertSame(context, ((RemoteConfigRegistrar) new ComponentFactory(executorKey, 1).create(container)).context);
        // Any other kind: installations, with no dependency and the publisher looked up when asked.
        InstallationsComponent installations = (InstallationsComponent) new ComponentFactory(executorKey, 7).create(container);
        // The key comes from the default app's name.
        assertEquals("[DEFAULT]", installations.appKey);
        assertNull(installations.dependency);
        assertSame(executor, installations.executor);
        Publisher publisher = new Publisher() { };
        // The publisher is added only after create, yet get still finds it.
        container.components.put(Publisher.class, publisher);
        assertSame(publisher, installations.publisher.get());
    }

    /**
     * Builds an already-completed task holding the given result and failure.
     */
    private static TaskResult done(Bundle result, Exception failure) {
        TaskResult task = new TaskResult();
        task.complete = true;
        task.result = result;
        task.exception = failure;
        return task;
    }

    /**
     * Arguments alternate key, value, so callers pass an even count.
     */
    private static Bundle bundle(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return bundle;
    }
}
