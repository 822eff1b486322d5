/*
 * Collects a church's name, abbreviation and country from three text fields and submits them
 * through ServerActivity's send flow when the save button is tapped; a successful reply clears all
 * three fields.
 */
package com.quavetra.eventsinfobank;

import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.widget.TextView;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;

/**
 * Form for adding a church: name, abbreviation and country, posted with SendChurchDetails.
 */
public class AddChurchActivity extends ServerActivity {
    private AppCompatEditText mChurchName, mAbbreviation, mCountry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUp(R.layout.add_church);

        mChurchName = (AppCompatEditText) findViewById(R.id.churchname);
        mAbbreviation = (AppCompatEditText) findViewById(R.id.churchabbreviation);
        mCountry = (AppCompatEditText) findViewById(R.id.churchcountry);
        // Registering the three fields here is what lets ServerActivity.onReply blank them after a
        // successful save; a field left out of this array would keep its text.
        fields = new TextView[]{mChurchName, mAbbreviation, mCountry};

        findViewById(R.id.btn_save).setOnClickListener(this);
    }

    @Override
    protected void request(RestAdapter adapter, Callback<Response> callback) {
        adapter.create(SendChurchDetails.class)
                .forwardChurchDetails(text(mChurchName), text(mAbbreviation), text(mCountry), callback);
    }
}
