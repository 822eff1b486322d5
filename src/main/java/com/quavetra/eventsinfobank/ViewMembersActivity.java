/*
 * Fetches all members once when the screen is created, through the inherited send flow with
 * GetMembersAPI, and overrides onReply so the JSON array reply becomes DataRefs objects shown in a
 * vertical card list instead of a snackbar.
 */
package com.quavetra.eventsinfobank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;

/**
 * Lists every member that the server has as cards.
 */
public class ViewMembersActivity extends ServerActivity {
    private RecyclerView mList;

    /**
     * One member as the cards show it.
     */
    public static class DataRefs {
        public String memberName, registeredDate, memberId, mDob, mChurch, mCountry, mGender, mTeam;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.view_members);

        mList = (RecyclerView) findViewById(R.id.list);
        mList.setLayoutManager(new LinearLayoutManager(this));
        // The fetch starts as soon as the views are set up; on failure the RETRY snackbar is the
        // only way to fetch again.
        send();
    }

    @Override
    protected void request(RestAdapter adapter, Callback<Response> callback) {
        adapter.create(GetMembersAPI.class).getmembers(callback);
    }

    @Override
    protected void onReply(String body) {
        List<DataRefs> members = new ArrayList<>();
        for (JSONObject json : records(body)) {
            DataRefs member = new DataRefs();
            // Same mapping as the leaders list, except that the member's team is kept where a
            // leader has a role.
            member.memberName = json.optString("firstname") + " " + json.optString("lastname");
            member.registeredDate = json.optString("regdate");
            member.memberId = json.optString("id");
            member.mDob = json.optString("dob");
            member.mChurch = json.optString("church");
            member.mCountry = json.optString("country");
            member.mGender = json.optString("gender");
            member.mTeam = json.optString("team");
            members.add(member);
        }
        // A reply that is not a JSON array gives an empty list rather than an error.
        mList.setAdapter(new DataAdapterViewMembers(this, members));
    }
}
