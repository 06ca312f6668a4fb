/*
 * Robolectric tests for classes in this package that work with Android, Binder and Glide types.
 * Each test builds its object from lambdas, small local classes or the Robolectric application,
 * then checks the values, calls or objects it hands back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;
import com.video.buddy.videoplayer.mxvideoplayer.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidCallsTest {

    @Test
    public void trackerSubscribesAndRoutesMatchingMessagesThroughExecutor() {
        List<String> log = new ArrayList<>();
        // Hub writes each call into log, so the final list shows both which calls were made and in
        // what order.
        class Hub implements MessageBus, ListenerHost {
            public void subscribe(String t, MessageListener<Object> l) { log.add("sub" + t); }
            public void unsubscribe(String t, MessageListener<Object> l) { log.add("unsub" + t); }
            public void addListener(String t, MessageListener<Object> l) { log.add("add" + t); }
            public void removeListener(String t, MessageListener<Object> l) { log.add("remove" + t); }
        }
        List<Runnable> queue = new ArrayList<>();
        Hub hub = new Hub();
        // Messages go through queue::add as the executor, so nothing reaches the ActiveView until
        // the test runs the queue.
        ActiveViewTracker tracker = new ActiveViewTracker("h1", hub, queue::add);
        tracker.start(new ActiveView() {
            public void onUpdate(Map<String, String> message) { log.add("update" + message.get("v")); }
            public void onUntracked() { log.add("untracked"); }
        });
        tracker.registerListeners(hub);
        // A message for another hashCode, and a null message, queue nothing.
        tracker.updateListener.onMessage(null, Map.of("hashCode", "h2", "v", "x"));
        tracker.untrackListener.onMessage(null, null);
        assertTrue(queue.isEmpty());
        tracker.updateListener.onMessage(null, Map.of("hashCode", "h1", "v", "1"));
        tracker.untrackListener.onMessage(null, Map.of("hashCode", "h1"));
        // A matching update is still undelivered until the queued tasks run.
        assertFalse(log.contains("update1"));
        queue.forEach(Runnable::run);
        tracker.stop();
        tracker.unregisterListeners(hub);
        assertEquals(List.of("sub/updateActiveView", "sub/untrackActiveViewUnit", "add/updateActiveView",
                "add/untrackActiveViewUnit", "update1", "untracked", "unsub/updateActiveView",
                "unsub/untrackActiveViewUnit", "remove/updateActiveView", "remove/untrackActiveViewUnit"), log);
    }

    @Test
    public void consentProviderRegistersAndAnswersByBeatAge() {
        Context context = RuntimeEnvironment.getApplication();
        Registration<BeatReporter> registration = ConsentProvider.getComponents();
        assertEquals(BeatReporter.class, registration.type);
        assertEquals(Context.class, registration.requirements.get(0).type);
        BeatReporter provider = (BeatReporter) registration.factory.apply(type -> context);
        assertTrue(provider instanceof ConsentProvider);
        // The first query gives COMBINED and an immediate second gives NONE; once the "global"
        // time in BeatStore is 25 hours old the answer is GLOBAL, and once "sdk" is old too it is
        // SDK.
        assertEquals(BeatReporter.Kind.COMBINED, provider.getBeatKind("sdk"));
        assertEquals(BeatReporter.Kind.NONE, provider.getBeatKind("sdk"));
        SharedPreferences prefs = context.getSharedPreferences("BeatStore", Context.MODE_PRIVATE);
        long dayAgo = System.currentTimeMillis() - 25 * 60 * 60 * 1000L;
        prefs.edit().putLong("global", dayAgo).commit();
        assertEquals(BeatReporter.Kind.GLOBAL, provider.getBeatKind("sdk"));
        prefs.edit().putLong("sdk", dayAgo).commit();
        assertEquals(BeatReporter.Kind.SDK, provider.getBeatKind("sdk"));
    }

    @Test
    public void contextTaskFactoryBuildsFromProviders() {
        Context context = RuntimeEnvironment.getApplication();
        RequestInfo info = new RequestInfo() { };
        Executor executor = Runnable::run;
        // Each field comes from its own provider; the fourth provider returns null and is not
        // checked.
        ContextTask task = (ContextTask) new ContextTaskFactory(() -> info, () -> context, () -> executor, () -> null).get();
        assertSame(info, task.requestInfo);
        assertSame(context, task.context);
        assertSame(executor, task.executor);
    }

    @Test
    public void objectWrapperStubResolvesLocalRemoteAndNull() {
        // asInterface gives the stub itself for a local stub, a Proxy over any other Binder, and
        // null for null.
        IObjectWrapper.Stub stub = new IObjectWrapper.Stub();
        assertSame(stub, IObjectWrapper.Stub.asInterface(stub));
        Binder remote = new Binder();
        IObjectWrapper proxy = IObjectWrapper.Stub.asInterface(remote);
        assertTrue(proxy instanceof IObjectWrapper.Stub.Proxy);
        assertSame(remote, proxy.asBinder());
        assertNull(IObjectWrapper.Stub.asInterface(null));
    }

    @Test
    public void fitCenterFitsBitmapIntoAskedSize() {
        Bitmap wide = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        // A 200x100 bitmap is scaled by min(50/200, 50/100) = 0.25 to fit 50x50, giving 50x25 and
        // keeping its aspect ratio.
        Bitmap fitted = new FitCenterTransformation().transform(new BitmapPoolAdapter(), wide, 50, 50);
        assertEquals(50, fitted.getWidth());
        assertEquals(25, fitted.getHeight());
    }

    @Test
    public void gifOptionsCarryDefaults() {
        Options options = new Options();
        assertEquals(DecodeFormat.DEFAULT, options.get(GifOptions.DECODE_FORMAT));
        assertEquals(Boolean.FALSE, options.get(GifOptions.DISABLE_ANIMATION));
    }

    @Test
    public void resourceUriLoaderHandsResourceUriToUriLoader() {
        ModelLoader<Integer, Uri> loader = new ResourceUriLoader.UriFactory(
                RuntimeEnvironment.getApplication().getResources()).build(null);
        // A resource id becomes an android.resource URI built from the package, type and entry
        // name; id 0 gives null.
        ModelLoader.LoadData<Uri> data = loader.buildLoadData(R.mipmap.ic_launcher, 10, 10, new Options());
        assertEquals(new ObjectKey(Uri.parse("android.resource://com.video.buddy.videoplayer.mxvideoplayer/mipmap/ic_launcher")),
                data.sourceKey);
        assertNull(loader.buildLoadData(0, 10, 10, new Options()));
    }
}
