/*
 * Keeps the player's profile, scores and a few flags in one SharedPreferences file. Each setter
 * opens its own editor and commits synchronously, so a value is on disk when the call returns.
 * Each getter falls back to a default (0, false or an empty string) when its key was never
 * written.
 */
package com.prirotor.boxmein.localstore;

import android.content.Context;
import android.content.SharedPreferences;

public class UserLocalStore {

    /**
     * Every value lives in this one private preferences file.
     */
    public static final String SP_Name = "userDetails";
    SharedPreferences preferences;

    public UserLocalStore(Context context) {
        preferences = context.getSharedPreferences(SP_Name, Context.MODE_PRIVATE);
    }

    public void storeUserData(User user) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("name", user.getName());
        editor.putString("fbid", user.getFbid());
        // The user's score is stored as "score", which getLoggedInUser reads and storeLocalScore
        // writes.
        editor.putInt("score", user.getScore());
        editor.putString("pp", user.getPp());
        editor.commit();
    }

    public void setHighestScore(int highestScore) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("highest_score", highestScore);
        editor.commit();
    }

    public int getHighestScore() {
        return preferences.getInt("highest_score", 0);
    }


    /**
     * Never returns null: with nothing stored it builds a User with empty strings and score 0, and
     * it does not check the loggedIn flag.
     */
    public User getLoggedInUser() {
        String name = preferences.getString("name", "");
        String fbid = preferences.getString("fbid", "");
        int score = preferences.getInt("score", 0);
        String pp = preferences.getString("pp", "");

        return new User(name, score, fbid, pp);
    }

    public void setUserLoggedIn(boolean loggedIn) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("loggedIn", loggedIn);
        editor.commit();
    }

    public boolean getLoggedIn() {
        return preferences.getBoolean("loggedIn", false);
    }

    /**
     * Removes every key in the file, including highest_score, loggedIn and firsttime, not only the
     * user fields.
     */
    public void clearUserData() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Keeps only the points of the Score; its name, rank and picture are not stored.
     */
    public void storeLocalScore(Score score) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("score", score.getScore());
        editor.commit();
    }

    /**
     * Both values go in one commit, so they are written together.
     */
    public void setIsDead(boolean isdead, int deadscore) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isdead", isdead);
        editor.putInt("deadscore", deadscore);
        editor.commit();
    }

    public boolean isDead() {
        return preferences.getBoolean("isdead", false);
    }

    public int getDeadScore() {
        return preferences.getInt("deadscore", 0);
    }

    public void setFirstTime(boolean firstTime) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("firsttime", firstTime);
        editor.commit();
    }

    /**
     * Defaults to false, so on a fresh install this reads false until setFirstTime(true) is
     * stored.
     */
    public boolean getFirstTime() {
        return preferences.getBoolean("firsttime", false);
    }

}
