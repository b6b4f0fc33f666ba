/*
 * Robolectric tests that run the real activities against local HTTP servers. pointAtFreePort
 * rewrites the static URLs in Const, and startStub runs stubs/ApiStub.java as its own JVM and
 * turns its output into a request log. idleUntil alternates real sleeps with main-looper time, so
 * replies from background threads get delivered. Const must point at the server before start,
 * since ApiModule reads Const.API_URL on each call, and each test overwrites what the previous one
 * set.
 */
package com.hd.wallpaperappsstation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hd.wallpaperappsstation.activity.DetailActivity;
import com.hd.wallpaperappsstation.activity.MainActivity;
import com.hd.wallpaperappsstation.model.RangoliCategory;
import com.hd.wallpaperappsstation.utils.Const;
import com.hd.wallpaperappsstation.utils.MyCustomeTextView;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Log prefix of the image fetches from category 1's folder; a full entry adds the file name
     * and status, as in IMAGES + "b.png 200".
     */
    static final String IMAGES = "GET /Rangoli/rangoli_images/1-Diwali/";

    /** Points the app at a free port of this machine, which it returns. */
    static int pointAtFreePort() throws Exception {
        // Port 0 lets the system choose a free port, and the socket closes before returning so the
        // stub can bind that same port.
        try (ServerSocket socket = new ServerSocket(0)) {
            Const.API_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/Rangoli/";
            Const.BASE_URL = Const.API_URL + "rangoli_images/";
            return socket.getLocalPort();
        }
    }

    /** Returns the log of stubs/ApiStub.java, started on the port. */
    static List<String> startStub(int port) throws Exception {
        // The java launcher runs the single source file, so the working directory must be the
        // project root.
        Process stub = new ProcessBuilder("java", "stubs/ApiStub.java", "" + port).start();
        // Stubs stop only at JVM exit, so several may run at once on different ports.
        Runtime.getRuntime().addShutdownHook(new Thread(stub::destroy));
        Scanner out = new Scanner(stub.getInputStream());
        // Blocks on the stub's "listening on" line, so the server is bound before any request is
        // sent; that line stays out of the log.
        out.nextLine();
        List<String> log = new CopyOnWriteArrayList<>();
        // A reader thread appends one entry per request, such as "GET /Rangoli/info.php?catid=1
        // 200", while the tests poll the thread-safe list.
        new Thread(() -> out.useDelimiter("\n").forEachRemaining(log::add)).start();
        return log;
    }

    /**
     * Runs at most 1000 rounds of a 10 ms sleep plus 10 ms of looper time, about 10 s in all,
     * before the final assertion fails.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue(done.getAsBoolean());
    }

    static Activity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void startShowsCategoryOneInTwoColumns() throws Exception {
        List<String> log = startStub(pointAtFreePort());
        RecyclerView grid = start(new Intent(Intent.ACTION_MAIN)).findViewById(R.id.recycler_view);
        // Three cells stand for the a.png, b.png and c.png that the stub lists for category 1.
        idleUntil(() -> grid.getChildCount() == 3);
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        for (int i = 0; i < 3; i++) {
            ImageView image = grid.getChildAt(i).findViewById(R.id.image);
            assertEquals(R.drawable.loding, shadowOf(image.getDrawable()).getCreatedFromResId());
        }
        idleUntil(() -> log.containsAll(Arrays.asList(IMAGES + "a.png 200", IMAGES + "b.png 200", IMAGES + "c.png 200")));
    }

    @Test
    public void retryFillsTheGridOnceTheServerIsUp() throws Exception {
        int port = pointAtFreePort();
        // Nothing listens on the port yet, so the load fails and the retry button shows.
        Activity activity = start(new Intent());
        View retry = activity.findViewById(R.id.retryImageView);
        idleUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        // The stub takes the same port, so the retry reaches it without any change to Const.
        startStub(port);
        retry.performClick();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void unknownIdOtherStatusOrEmptyResultLeaveTheGridEmpty() throws Exception {
        startStub(pointAtFreePort());
        // No folder has id 99, so the stub answers with status 0 and an empty result.
        assertEmptyWithoutRetry(new Intent().putExtra(Intent.EXTRA_TEXT, 99));
        // The one-slot array lets the handler read whatever body the current step has set.
        String[] body = new String[1];
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        api.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body[0].length());
            exchange.getResponseBody().write(body[0].getBytes());
            exchange.close();
        });
        api.start();
        // Only API_URL moves to this server; no images are fetched because no item shows.
        Const.API_URL = "http://127.0.0.1:" + api.getAddress().getPort() + "/";
        // The reply is well formed and holds an item, yet status 2 must leave the grid empty.
        body[0] = "{\"status\":2,\"result\":[{\"cat_name\":\"x\",\"category\":[{\"img_small\":\"a.png\"}]}]}";
        assertEmptyWithoutRetry(new Intent());
        body[0] = "{\"status\":1,\"result\":[]}";
        assertEmptyWithoutRetry(new Intent());
        api.stop(0);
    }

    static void assertEmptyWithoutRetry(Intent intent) throws InterruptedException {
        Activity activity = start(intent);
        // The progress bar hides once loading ends, whatever the outcome, so the checks below see
        // the final state.
        idleUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.retryImageView).getVisibility());
    }

    @Test
    public void tapOpensTheItemsDetail() throws Exception {
        startStub(pointAtFreePort());
        Activity activity = start(new Intent());
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        idleUntil(() -> grid.getChildCount() == 3);
        // Child 1 holds b.png, the second in the stub's sorted order.
        grid.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1-Diwali/b.png", ((RangoliCategory) intent.getSerializableExtra(Intent.EXTRA_TEXT)).getImg_small());
        // A new stub: the detail's image can't come from the grid's loads.
        List<String> log = startStub(pointAtFreePort());
        TextView title = Robolectric.buildActivity(DetailActivity.class, intent).setup().get().findViewById(R.id.title);
        // The stub's cat_name is the folder name after "1-", passed on as EXTRA_TITLE.
        assertEquals("Diwali", title.getText().toString());
        assertEquals("QUIGLEYW.TTF", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
        idleUntil(() -> log.contains(IMAGES + "b.png 200"));
    }

    @Test
    public void customTextViewKeepsTheStyleOfTextStyle() {
        // Bold from textStyle must survive the custom typeface, and without textStyle the style is
        // normal.
        assertEquals(Typeface.BOLD, new MyCustomeTextView(RuntimeEnvironment.getApplication(), Robolectric
                .buildAttributeSet().addAttribute(android.R.attr.textStyle, "bold").build()).getTypeface().getStyle());
        assertEquals(Typeface.NORMAL, new MyCustomeTextView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().build()).getTypeface().getStyle());
    }
}
