/*
 * Shows one leader's details, read-only, from string extras on the launching Intent. onCreate sets
 * up the toolbar with an Up arrow, binds eight TextViews, reads eight extras and copies each into
 * its view. The Up button closes the screen. Entry and exit slide animations frame the screen's
 * visible life.
 */
package com.quavetra.eventsinfobank;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

public class SelectedLeaderActivity extends AppCompatActivity {

    private TextView mName,mGender,mDob,mCountry,mChurch,mRole,mDate,mLeaderId;
    private AppCompatButton saveResultsBtn, processref;
    private ProgressDialog pDialog;

    private String regdate,leaderid,leadername,role,church,country,dob,gender;

    public static final String ROOT_URL = "http://portal.example/api";

    // Connection Timeout
    public static final int CONNECTION_TIMEOUT = 10000;

    // Read Timeout
    public static final int READ_TIMEOUT = 15000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the entry transition: this screen plays slideleft while the screen beneath it plays
        // hold.
        overridePendingTransition(R.anim.slideleft, R.anim.hold);
        setContentView(R.layout.selected_leader_details);
        Toolbar toolbar=(Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar only because setSupportActionBar ran on the
        // line above; swapping these two lines would dereference null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        processref = (AppCompatButton) findViewById(R.id.process_ref);



        // The leader id is shown in the view whose id is memberid, the same id the member screen
        // uses.
        mLeaderId=(TextView) findViewById(R.id.memberid);
        mName=(TextView) findViewById(R.id.mName);
        mGender=(TextView) findViewById(R.id.mGender);
        mDob=(TextView) findViewById(R.id.mDob);
        mCountry=(TextView) findViewById(R.id.mCountry);
        mChurch=(TextView) findViewById(R.id.mChurch);
        mRole=(TextView) findViewById(R.id.mRole);
        mDate=(TextView) findViewById(R.id.mDateRegistered);



        // Creating progress dialog
        pDialog = new ProgressDialog(SelectedLeaderActivity.this);
        // Lets the back key dismiss the dialog while it is showing.
        pDialog.setCancelable(true);


        // These are the member screen's keys: the leader's role arrives under "nTeam" and the id
        // under "nMid". Any key the Intent lacks yields null.
        role=getIntent().getStringExtra("nTeam");
        church=getIntent().getStringExtra("nChurch");
        gender=getIntent().getStringExtra("nGender");
        country=getIntent().getStringExtra("nCountry");
        dob=getIntent().getStringExtra("nDob");
        leaderid=getIntent().getStringExtra("nMid");
        regdate=getIntent().getStringExtra("nRegDate");
        leadername=getIntent().getStringExtra("nMembername");


        mLeaderId.setText(leaderid);
        mName.setText(leadername);
        mRole.setText(role);
        mGender.setText(gender);
        mDate.setText(regdate);
        mCountry.setText(country);
        mChurch.setText(church);
        mDob.setText(dob);





    }


    /**
     * Returns true for every item, so no selection reaches the superclass handler; only the home
     * id has an effect.
     */
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button

            case android.R.id.home:
                finish();
                break;
        }
        return true;
    }

    @Override
    protected void onPause() {

        // Set in onPause, so this exit transition applies to any move away from the screen,
        // whether finish() or another activity opening on top.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
        super.onPause();

    }

}
