/*
 * Shared helpers for Robolectric tests. handOver launches the splash as the launcher does and
 * returns the intent it starts, and startMain builds MainActivity from that intent. row, text and
 * events read back what the screens and the logging tracker produced. Each helper relies on the
 * main looper being run so that posted work has happened, and waitFor wraps that in a bounded
 * polling loop.
 */
package weapon.gun.mod.mcpe;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import weapon.gun.mod.mcpe.activities.MainActivity;
import weapon.gun.mod.mcpe.activities.SplashActivity;

/**
 * Starts the app as the launcher does, and the small HTTP server the tests fetch from.
 */
final class TestApp {

    /**
     * Opens the launcher activity, touches the splash and returns the intent it hands over with.
     */
    static Intent handOver() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        final Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The event goes straight to the activity's onTouchEvent, not through the view tree. A
        // bare ACTION_DOWN at (0,0), with zero times and meta state, is all the splash is given.
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // getNextStartedActivity consumes the intent it returns, so only the first non-null answer
        // carries it.
        return waitFor(new Callable<Intent>() {
            public Intent call() {
                return shadowOf(splash).getNextStartedActivity();
            }
        });
    }

    static MainActivity startMain() throws Exception {
        // Every call runs a fresh splash and hand-over before MainActivity is built.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, handOver()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and
        // then reading itemView throws NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view) {
        // Throws ClassCastException for a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }

    static int events(String event) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ModernTracker")) {
            // Counts only messages that start with the event name followed by a space, matching
            // the "event params" form the tracker logs under the ModernTracker tag. So
            // events("open") counts "open {page=1}" but not "opened {}".
            count += item.msg.startsWith(event + " ") ? 1 : 0;
        }
        return count;
    }

    /**
     * Runs the main looper until the answer is not null, for five seconds at most.
     */
    static <T> T waitFor(Callable<T> answer) throws Exception {
        T result = null;
        // Up to 500 rounds of a 10 ms sleep give the five seconds. Each round runs the looper
        // before asking, so the answer sees work posted by earlier steps.
        for (int i = 0; i < 500 && result == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            result = answer.call();
        }
        assertNotNull(result);
        return result;
    }

    /**
     * Serves one answer on 127.0.0.1 for every path; the URL of the file is returned.
     */
    static String serve(final int status, final byte[] body) throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the URL. Backlog 0
        // means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // For an empty body this passes length 0, which HttpExchange treats as chunked
            // encoding rather than no body.
            exchange.sendResponseHeaders(status, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // The context at "/" answers every path, so the "/file" suffix only gives the URL a
        // file-like name.
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/file";
    }
}
