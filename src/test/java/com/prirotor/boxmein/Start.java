package com.prirotor.boxmein;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import example.api.ScoresServer;

import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric hosts the app as Android would, the scores server stand-in answering on
 * the players file (-Dplayers, stubs/players.csv by default), and this prints what the screen
 * shows. Surefire runs it only when named: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        HttpServer server = ScoresServer.start(HighScoresTest.PORT,
                Paths.get(System.getProperty("players", "stubs/players.csv")));
        try {
            Activity activity = HighScoresTest.launch();
            HighScoresTest.awaitAnswer(activity, 10000);
            System.out.println("Leaderboard (rank, name, score, background, picture):");
            HighScoresTest.rows(activity).forEach(row -> System.out.println("  " + row));
            System.out.println("Progress bar showing: "
                    + activity.findViewById(R.id.progressBar).isShown());
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            activity.findViewById(R.id.backbtn).performClick();
            System.out.println("Back pressed; screen closed: " + activity.isFinishing());
        } finally {
            server.stop(0);
        }
    }
}
