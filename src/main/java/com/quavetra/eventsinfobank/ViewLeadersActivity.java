/*
 * Shows leaders filtered by role: each spinner selection calls send, whose request asks
 * GetChurchLeadersAPI for the selected role, and the overridden onReply turns the JSON array reply
 * into LeaderDetails objects behind a new list adapter. No fields are registered and onReply is
 * replaced, so nothing is cleared and no reply snackbar appears.
 */
package com.quavetra.eventsinfobank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;

/**
 * Lists the leaders of the chosen role as cards; choosing another role fetches its leaders.
 */
public class ViewLeadersActivity extends ServerActivity implements AdapterView.OnItemSelectedListener {
    private Spinner mRole;
    private RecyclerView mList;

    /**
     * One leader as the cards show it.
     */
    public static class LeaderDetails {
        public String leaderName, registeredDate, leaderid, mDob, mChurch, mCountry, mGender, mRole;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.view_leaders);

        mList = (RecyclerView) findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(this));
        // The spinner selects its first role once laid out, which fetches that role's leaders.
        mRole = (Spinner) findViewById(R.id.role);
        mRole.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Each selection starts its own request; the list shows whichever reply is handled last.
        send();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    protected void request(RestAdapter adapter, Callback<Response> callback) {
        adapter.create(GetChurchLeadersAPI.class).getChurchLeaders(mRole.getSelectedItem().toString(), callback);
    }

    @Override
    protected void onReply(String body) {
        List<LeaderDetails> leaders = new ArrayList<>();
        for (JSONObject json : records(body)) {
            LeaderDetails leader = new LeaderDetails();
            // The name joins first and last names with a space, so a record lacking both gives a
            // single space; every other missing key becomes an empty string through optString.
            leader.leaderName = json.optString("firstname") + " " + json.optString("lastname");
            leader.registeredDate = json.optString("regdate");
            leader.leaderid = json.optString("id");
            leader.mDob = json.optString("dob");
            leader.mChurch = json.optString("church");
            leader.mCountry = json.optString("country");
            leader.mGender = json.optString("gender");
            leader.mRole = json.optString("role");
            leaders.add(leader);
        }
        // A new adapter replaces the old one on each reply; an empty or non-array reply gives an
        // empty list.
        mList.setAdapter(new DataAdapterViewLeaders(this, leaders));
    }
}
