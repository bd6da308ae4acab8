/*
 * Launches the manifest's launcher activity under Robolectric and checks the leaderboard screen
 * against a local HTTP server on the proxy port. The helpers work together: launch builds the
 * activity from the launch intent, awaitAnswer runs the main looper until the network result has
 * been shown, and rows turns each card into one comparable string. The tests cover a full player
 * list, no server, an empty JSON body, and the ad banner with the back button. Every test that
 * starts a server stops it in a finally block, so the shared port is free for the next test.
 */
package com.prirotor.boxmein;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import example.api.ScoresServer;

import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HighScoresTest {
    /** The stand-in listens where the JVM's http.proxyHost and http.proxyPort send the app. */
    static final int PORT = Integer.getInteger("http.proxyPort");

    /** Starts the manifest's launcher activity with its application, as Android does. */
    static Activity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // If the manifest declares no launcher activity, this intent is null and the next
        // statement throws.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views are laid out before the tests look them up.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Volley and Glide answer on their own threads: runs the main looper until the progress bar
     * hides or the given time is up, then a little longer for the pictures.
     */
    static void awaitAnswer(Activity activity, long millis) throws InterruptedException {
        View progressBar = activity.findViewById(R.id.progressBar);
        long end = System.currentTimeMillis() + millis;
        // settle only counts down after the bar is hidden or the deadline has passed, so ten more
        // passes always run after that point. For example, if the bar hides on pass 30, the loop
        // ends after pass 39. settle is never reset if the bar shows again.
        for (int settle = 10; settle > 0; ) {
            Thread.sleep(20);
            // The real sleep gives the Volley and Glide threads time to post their results.
            // idleFor then moves the looper's clock forward 50 ms and runs whatever is due.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            if (progressBar.getVisibility() != View.VISIBLE || System.currentTimeMillis() > end) {
                settle--;
            }
        }
    }

    /** Each listed row as rank, name, score, background colour and whether its picture shows. */
    static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        // getChildCount counts only the cards that are attached to the RecyclerView, not every
        // item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i);
            // This throws ClassCastException if the card's background is not a ColorDrawable.
            int colour = ((ColorDrawable) card.findViewById(R.id.cardlay).getBackground()).getColor();
            boolean picture = ((ImageView) card.findViewById(R.id.ivProfilePic)).getDrawable() != null;
            // The mask drops the alpha byte and %06x pads to six digits, so opaque white
            // 0xffffffff prints as #ffffff.
            rows.add(String.format("%s %s %s #%06x%s", text(card, R.id.posText), text(card, R.id.username),
                    text(card, R.id.userscore), colour & 0xffffff, picture ? " picture" : ""));
        }
        return rows;
    }

    private static CharSequence text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText();
    }

    @Test
    public void listsTheServersPlayersInScoreOrderWithMedalColours() throws Exception {
        // ScoresServer sorts the file's players highest score first, which gives the ranks 1 to 5
        // expected below.
        HttpServer server = ScoresServer.start(PORT, Paths.get("stubs/players.csv"));
        try {
            Activity activity = launch();
            awaitAnswer(activity, 10000);
            // Only the first three ranks get their own background colour. Ranks 4 and 5 stay
            // white.
            assertEquals(List.of("1 ann 120 #fff194 picture", "2 bob 75 #a3a3a3 picture",
                    "3 cid 40 #bd8b51 picture", "4 dan 12 #ffffff picture", "5 eve 3 #ffffff picture"),
                    rows(activity));
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void unreachableServerShowsToastAndNoRows() throws Exception {
        // No server is listening on the proxy port, so the request fails to connect.
        Activity activity = launch();
        awaitAnswer(activity, 10000);
        assertEquals("Couldn't connect to server, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
        assertEquals(List.of(), rows(activity));
    }

    @Test
    public void bodyWithoutResultListsNothingAndTellsTheUser() throws Exception {
        // The latch makes the test wait until the handler has written its reply before awaitAnswer
        // starts, so the looper's deadline is not used up before the request even arrives.
        CountDownLatch answered = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        // Unlike ScoresServer, this handler answers any HTTP method.
        server.createContext("/getScores.php", exchange -> {
            // The declared length must equal the two bytes of "{}" written next.
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("{}".getBytes());
            exchange.close();
            answered.countDown();
        });
        server.start();
        try {
            Activity activity = launch();
            assertTrue(answered.await(10, TimeUnit.SECONDS));
            awaitAnswer(activity, 10000);
            assertEquals(List.of(), rows(activity));
            assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
            assertEquals("Couldn't read the scores, please try again", ShadowToast.getTextOfLatestToast());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void opensWithTheLoadedBannerAndBackCloses() throws Exception {
        Activity activity = launch();
        // This confirms that the manifest names AppController as the application.
        assertTrue(activity.getApplication() instanceof AppController);
        for (int id : new int[] {R.id.list, R.id.backbtn, R.id.adViewScore}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        // AdView shows this text only when MobileAds.initialize ran before loadAd, so this also
        // checks that order.
        assertEquals("Ad banner", ((TextView) activity.findViewById(R.id.adViewScore)).getText().toString());
        activity.findViewById(R.id.backbtn).performClick();
        assertTrue(activity.isFinishing());
    }
}
