/*
 * Checks that UserLocalStore reads back a stored user, the local score and each flag, and that
 * clearing resets each of them to its default.
 */
package com.prirotor.boxmein.localstore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserLocalStoreTest {
    /**
     * Each test gets a new store over Robolectric's application.
     */
    private final UserLocalStore store = new UserLocalStore(RuntimeEnvironment.getApplication());

    /**
     * The arguments come in name, fbid, score, pp order, which differs from User's constructor
     * order. So new User("ann", 120, "fb1", "pic") is checked as ("ann", "fb1", 120, "pic").
     */
    private static void assertUser(String name, String fbid, int score, String pp, User user) {
        assertEquals(name, user.getName());
        assertEquals(fbid, user.getFbid());
        assertEquals(score, user.getScore());
        assertEquals(pp, user.getPp());
    }

    @Test
    public void storedUserReadsBackWholeAndTakesTheLocalScore() {
        store.storeUserData(new User("ann", 120, "fb1", "pic"));
        assertUser("ann", "fb1", 120, "pic", store.getLoggedInUser());

        // Storing a Score replaces only the user's score, from 120 to 130. The name, fbid and
        // picture stay the same.
        store.storeLocalScore(new Score(130));
        assertUser("ann", "fb1", 130, "pic", store.getLoggedInUser());
    }

    @Test
    public void flagsAndScoresReadBackUntilCleared() {
        store.storeUserData(new User("ann", 120, "fb1", "pic"));
        store.setHighestScore(300);
        store.setUserLoggedIn(true);
        // The dead flag and its score are set together, and getDeadScore returns the 42 passed
        // here.
        store.setIsDead(true, 42);
        store.setFirstTime(true);
        assertEquals(300, store.getHighestScore());
        assertTrue(store.getLoggedIn());
        assertTrue(store.isDead());
        assertEquals(42, store.getDeadScore());
        assertTrue(store.getFirstTime());

        // After clearing, strings read back empty, numbers read back 0 and flags read back false.
        store.clearUserData();
        assertUser("", "", 0, "", store.getLoggedInUser());
        assertEquals(0, store.getHighestScore());
        assertFalse(store.getLoggedIn());
        assertFalse(store.isDead());
        assertEquals(0, store.getDeadScore());
        assertFalse(store.getFirstTime());
    }
}
