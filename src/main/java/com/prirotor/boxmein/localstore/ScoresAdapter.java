/*
 * Feeds a list of Score entries into a RecyclerView, one rowcard layout per entry.
 * onCreateViewHolder inflates the row, and ScoreViewHolder looks its views up once.
 * onBindViewHolder then fills in name, points, rank and picture for the entry at the adapter
 * index, loading the picture with Glide, and colours the first three rows. Binding and
 * getItemCount both read the same scores field, so they stay in step.
 */
package com.prirotor.boxmein.localstore;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.StrictMode;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prirotor.boxmein.R;

import java.util.List;

public class ScoresAdapter extends RecyclerView.Adapter<ScoresAdapter.ScoreViewHolder> {

    List<Score> scores;
    /**
     * The activity that shows this adapter's list; every bind reads it.
     */
    public Activity myActivity;

    public ScoresAdapter(List<Score> scores, Activity activity) {
        this.scores = scores;
        myActivity = activity;
    }

    /**
     * Swaps the list without calling any notify method, so the RecyclerView does not redraw by
     * itself, and holders already made keep the old list in their own field.
     */
    public void resetList(List<Score> newList){
        this.scores=newList;
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public ScoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rowcard, parent, false);
        return new ScoreViewHolder(v, scores);

    }

    @Override
    public void onBindViewHolder(ScoreViewHolder holder, int position) {
        // Glide is given the application context, so image loads are not bound to this activity's
        // lifecycle.
        Context applicationContext = myActivity.getApplicationContext();
        holder.usernameView.setText(scores.get(position).getUsername());
        holder.scoreView.setText(String.valueOf(scores.get(position).getScore()));
        Glide.with(applicationContext)
                .load(scores.get(position).getProfilepic())
                .asBitmap().centerCrop()
                 .into(holder.profilePicView);

        // Shows the rank stored in the Score, not the adapter index; the colours below are chosen
        // by the index.
        holder.positionView.setText(String.valueOf(scores.get(position).getPosition()));

        // Top three places get gold, silver and bronze backgrounds
        if (position==0) {
            holder.cardLayout.setBackgroundColor(Color.parseColor("#fff194"));
        } else if (position==1) {
            holder.cardLayout.setBackgroundColor(Color.parseColor("#a3a3a3"));
        } else if (position==2) {
            holder.cardLayout.setBackgroundColor(Color.parseColor("#bd8b51"));
        } else {
            holder.cardLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }


    @Override
    public int getItemCount() {
        return scores.size();
    }

    public static class ScoreViewHolder extends RecyclerView.ViewHolder {

        List<Score> scores;
        TextView usernameView;
        TextView scoreView;
        ImageView profilePicView;
        TextView positionView;
        LinearLayout cardLayout;
        CardView cardView;

        ScoreViewHolder(View itemView, List<Score> scores) {
            super(itemView);
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            this.scores = scores;
            cardView = itemView.findViewById(R.id.cv);
            usernameView = itemView.findViewById(R.id.username);
            scoreView = itemView.findViewById(R.id.userscore);
            profilePicView = itemView.findViewById(R.id.ivProfilePic);
            positionView = itemView.findViewById(R.id.posText);
            cardLayout = itemView.findViewById(R.id.cardlay);
        }
    }
}
