/*
 * Gathers a leader's personal details, country, church and role and submits them through the
 * inherited send flow, with AddMemberActivity reusing the same fields and setup. Leaving the
 * country field starts a separate lookup whose reply fills the church field's suggestions, so the
 * church can be picked rather than typed. The role spinner is not among the cleared fields, so it
 * keeps its choice after a save while the six text fields are emptied.
 */
package com.quavetra.eventsinfobank;

import android.os.Bundle;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatEditText;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Form for adding a leader, posted with SendLeaderDetails. Once the country is entered, the church
 * field offers the churches that the server has for it; the role is chosen from R.array.roles.
 */
public class AddChurchLeaderActivity extends ServerActivity implements View.OnFocusChangeListener {
    protected AppCompatEditText mFirstName, mLastName, mGender, mDob, mCountry;
    protected AppCompatAutoCompleteTextView mChurch;
    private Spinner mRole;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // layout() is a hook so a subclass such as AddMemberActivity can run this same setup
        // against its own layout.
        setUp(layout());

        mFirstName = (AppCompatEditText) findViewById(R.id.firstname);
        mLastName = (AppCompatEditText) findViewById(R.id.lastname);
        mGender = (AppCompatEditText) findViewById(R.id.gender);
        mDob = (AppCompatEditText) findViewById(R.id.dob);
        mCountry = (AppCompatEditText) findViewById(R.id.country);
        mChurch = (AppCompatAutoCompleteTextView) findViewById(R.id.church);
        mRole = (Spinner) findViewById(R.id.role);
        fields = new TextView[]{mFirstName, mLastName, mGender, mDob, mCountry, mChurch};

        mCountry.setOnFocusChangeListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    protected int layout() {
        return R.layout.add_church_leader;
    }

    @Override
    protected void request(RestAdapter adapter, Callback<Response> callback) {
        adapter.create(SendLeaderDetails.class).forwardLeaderDetails(text(mFirstName), text(mLastName),
                text(mGender), text(mDob), text(mCountry), text(mChurch), mRole.getSelectedItem().toString(), callback);
    }

    /**
     * When the country field loses focus, fetches that country's churches for the church field.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only loss of focus triggers a lookup, so each time the user leaves the country field one
        // request is sent.
        if (hasFocus) {
            return;
        }
        // This lookup bypasses send(), so it shows no progress dialog and offers no retry
        // snackbar.
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(AddTeamsActivity.ROOT_URL)
                .build();
        adapter.create(GetChurchesAPI.class).getchurch(text(mCountry), new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                List<String> churches = new ArrayList<>();
                // records() yields an empty list for a reply that is not a JSON array, leaving no
                // suggestions; a record without churchname adds an empty string, since optString
                // defaults to "".
                for (JSONObject church : records(body(result))) {
                    churches.add(church.optString("churchname"));
                }
                mChurch.setAdapter(new ArrayAdapter<>(AddChurchLeaderActivity.this,
                        android.R.layout.simple_dropdown_item_1line, churches));
                // The dropdown opens only when there is something to offer, for example the one
                // church recorded for the typed country.
                if (!churches.isEmpty()) {
                    mChurch.showDropDown();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Nothing is offered; the church can still be typed in.
            }
        });
    }
}
