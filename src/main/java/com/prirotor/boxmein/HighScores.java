/*
 * Fetches the score table from a server and shows it as a ranked list, with a back button and a
 * banner ad. onCreate builds the views and starts loadScores, whose POST request goes through
 * AppController's queue. The response listener turns the JSON "result" array into Score rows,
 * ranked by array order. Only then does it give the RecyclerView its layout manager and a
 * ScoresAdapter over the shared scores list. The progress bar is hidden on success, on a JSON
 * parse failure and on a network error.
 */
package com.prirotor.boxmein;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.prirotor.boxmein.localstore.Score;
import com.prirotor.boxmein.localstore.ScoresAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HighScores extends Activity {
    List<Score> scores;
    RecyclerView recyclerView;
    ProgressBar progressBar;
    ImageView backButton;

    ScoresAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_high_scores);

        // The list must exist before loadScores runs, since the response listener appends each
        // parsed row to it.
        scores = new ArrayList<>();

        recyclerView = findViewById(R.id.list);
        recyclerView.setNestedScrollingEnabled(false);
        progressBar = findViewById(R.id.progressBar);

        // The request completes later; until the listener runs, the RecyclerView has no layout
        // manager or adapter and only the progress bar shows.
        loadScores();

        backButton = findViewById(R.id.backbtn);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        initiateAds();
    }


    /*Loads scores from the server*/
    private void loadScores() {
        // Posts to the scores endpoint; a reply goes to parseScores, a failure to the error
        // listener further down.
        StringRequest request = new StringRequest(Request.Method.POST, "http://api.example/getScores.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseScores(response);
            }

            public void parseScores(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing "result" key throws here, so nothing is listed and the catch below
                    // tells the user.
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    Log.d("responce is", "------>"+jsonArray);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = jsonArray.getJSONObject(i);
                        // Rank is the 1-based array index, so the server's order decides placing:
                        // element 0 is shown as 1. A row missing username, score or pp aborts the
                        // loop, no rows are shown and the catch below tells the user.
                        Score score = new Score(obj.getString("username"), obj.getInt("score"), i + 1, obj.getString("pp"));
                        scores.add(score);
                    }

                    // The list is wired up here, once, over the full set of parsed rows rather
                    // than while rows are still being added.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication());

                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(layoutManager);

                    adapter = new ScoresAdapter(scores, HighScores.this);
                    recyclerView.setAdapter(adapter);
                    progressBar.setVisibility(View.GONE);
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Couldn't read the scores, please try again", Toast.LENGTH_SHORT).show();
                    progressBar.setVisibility(View.GONE);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("Checked err error==","===>"+error);
                error.printStackTrace();
                Toast.makeText(getApplicationContext(), "Couldn't connect to server, please try again", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.GONE);
            }
        }){
            // Returns an empty map, so the POST body carries no form fields.
            @Override
            protected Map<String,String> getParams(){
                Map<String,String> params = new HashMap<String, String>();
                return params;
            }
        };

        // Nothing is sent until this call; the listeners above fire when AppController's queue
        // finishes the request.
        AppController.getInstance().addToRequestQueue(request);
    }

    private void initiateAds() {

        // The ads SDK is initialised with the app ID before the banner in adViewScore is asked for
        // a default ad.
        MobileAds.initialize(getApplicationContext(), "ca-app-pub-0000000000000000~0000000000");

        AdView adView = findViewById(R.id.adViewScore);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }


}
