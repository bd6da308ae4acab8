/*
 * Mutable record of a signed-in player: name, score, an id string fbid, a profile picture string
 * pp and a premium flag that the constructor leaves false.
 */
package com.prirotor.boxmein.localstore;

public class User {
    private String name, fbid;
    private int score;
    private String pp;
    private boolean activePremium;

    /**
     * Takes score before fbid, unlike the field order; UserLocalStore.getLoggedInUser calls it in
     * this order.
     */
    public User(String name, int score, String fbid, String profilePic) {
        this.name = name;
        this.score = score;
        this.fbid = fbid;
        this.pp = profilePic;

    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    /**
     * False unless setActivePremium is called; UserLocalStore neither saves nor restores this
     * flag.
     */
    public boolean isActivePremium() {
        return activePremium;
    }

    public void setActivePremium(boolean activePremium) {
        this.activePremium = activePremium;
    }

    public String getPp() {
        return pp;
    }

    public void setPp(String pp) {
        this.pp = pp;
    }

    public String getFbid() {
        return fbid;
    }

    public void setFbid(String fbid) {
        this.fbid = fbid;
    }
}
