/*
 * Takes a team and a member id from two text fields and submits them through ServerActivity's send
 * flow on save, clearing both fields when the reply arrives.
 */
package com.quavetra.eventsinfobank;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.widget.TextView;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;

/**
 * Form that puts a member, given by id, into a team, posted with AssignTeamDetails.
 */
public class AssignTeamActivity extends ServerActivity {
    private AppCompatEditText mTeam, mMember;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.assign_team);

        mTeam = (AppCompatEditText) findViewById(R.id.team);
        mMember = (AppCompatEditText) findViewById(R.id.memberid);
        fields = new TextView[]{mTeam, mMember};

        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    protected void request(RestAdapter adapter, Callback<Response> callback) {
        // Both values are sent exactly as typed, including empty text; the first line of the
        // server's reply is what the snackbar then shows.
        adapter.create(AssignTeamDetails.class).assignDetails(text(mTeam), text(mMember), callback);
    }
}
