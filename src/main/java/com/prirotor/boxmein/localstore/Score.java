/*
 * Read-only entry for one listed score: player name, points, rank and profile picture string, with
 * no setters after construction.
 */
package com.prirotor.boxmein.localstore;

public class Score {

    private String username;
    private int score;
    private int position;
    private String profilePic;

    public Score(String username, int score, int position, String pp){
        this.username=username;
        this.score=score;
        this.position=position;
        profilePic=pp;
    }

    /**
     * Sets only the points; username and profilePic stay null and position stays 0.
     */
    public Score(int score){
        this.score = score;
    }

    public String getUsername() {
        return username;
    }
    public int getScore() {
        return this.score;
    }

    public int getPosition() {
        return position;
    }

    public String getProfilepic() {
        return profilePic;
    }
}
