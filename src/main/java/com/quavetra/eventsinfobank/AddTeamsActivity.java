/*
 * Screen that collects a team name and description and posts them to the server. onCreate wires up
 * the toolbar, progress dialog, two text fields and the save button. A save tap hides the keyboard
 * and calls saveTeam, which shows the dialog and sends both texts through a Retrofit service built
 * on ROOT_URL. The asynchronous callback hides the dialog and reports through a Snackbar on the
 * coordinator layout: the server's first reply line on success, or a retry prompt on failure that
 * reruns saveTeam. The dialog, fields and layout looked up in onCreate are shared by every later
 * step, so onCreate must run first.
 */
package com.quavetra.eventsinfobank;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class AddTeamsActivity extends AppCompatActivity implements View.OnClickListener {
    // The server's address; the system property eventsinfobank.root_url points it elsewhere.
    public static final String ROOT_URL = System.getProperty("eventsinfobank.root_url", "https://eventsinfobank.example/androiduploads");
    /**
     * One dialog is reused for every save; showDialog and hideDialog check its state, so retries
     * do not stack dialogs.
     */
    private ProgressDialog pDialog;
    /**
     * Anchor for both the success and the failure Snackbars.
     */
    private CoordinatorLayout coordinatorLayout;
    public static final int CONNECTION_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 15000;
    private AppCompatEditText mTeamName, mTeamDescription;
    private AppCompatButton buttonSaveTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Enter animation: this screen slides in while the previous one holds still.
        overridePendingTransition(R.anim.slideleft,R.anim.hold);
        setContentView(R.layout.add_teams);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home, which finishes the
        // screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Progress dialog
        pDialog = new ProgressDialog(this);
        // Cancelable, so the user can dismiss the spinner; the request keeps running, and its
        // callback still calls hideDialog, which then does nothing.
        pDialog.setCancelable(true);

        // EditTexts
        mTeamName = (AppCompatEditText) findViewById(R.id.teamname);
        mTeamDescription = (AppCompatEditText) findViewById(R.id.team_description);

        // Coordinator Layout
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);

        // Button
        buttonSaveTeam = (AppCompatButton) findViewById(R.id.btn_saveteam);
        buttonSaveTeam.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so any menu selection counts as consumed, though only the
        // up arrow acts.
        return true;
    }

    @Override
    protected void onPause() {
        // Runs on every pause, not only on finish, so the exit animation is also set when another
        // screen covers this one.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = getFragmentManager();
        // Pops a framework fragment back-stack entry first; only with an empty stack does the
        // default back action run and finish the activity.
        if (fm.getBackStackEntryCount() > 0) {
            Log.i("MainActivity", "Go back to fragment");
            fm.popBackStack();
        } else {
            Log.i("MainActivity", "nothing on backstack, calling super");
            super.onBackPressed();
        }
    }

    /**
     * Shows only when hidden, so a RETRY that calls saveTeam while the dialog is still up does not
     * show it twice.
     */
    private void showDialog() {
        if (!pDialog.isShowing())
            pDialog.show();
    }

    /**
     * Dismisses only when showing, because the callback may arrive after the user has cancelled
     * the dialog.
     */
    private void hideDialog() {
        if (pDialog.isShowing())
            pDialog.dismiss();
    }

    /**
     * Reads both fields at call time, so a retry sends whatever they hold then; empty fields go
     * out as empty strings, since nothing checks them first.
     */
    private void saveTeam() {
        pDialog.setMessage("Saving Details...");
        showDialog();
        // A new adapter and service proxy are built on every call; with Retrofit 1 on Android the
        // callback runs on the main thread, which lets the code below touch views directly.
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(ROOT_URL)
                .build();
        SendTeamDetails api = adapter.create(SendTeamDetails.class);
        api.forwardTeamDetails(
                mTeamName.getText().toString(),
                mTeamDescription.getText().toString(),
                        // On success
                        new Callback<Response>() {
                            @Override
                            public void success(Response result, Response response) {
                                BufferedReader reader = null;
                                String server_output = "";
                                try {
                                    // Read Response output
                                    reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
                                    // Only the first line of the body is shown; on an IOException
                                    // server_output stays empty and the Snackbar shows no message.
                                    server_output = reader.readLine();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                hideDialog();
                                // Reset Fields
                                mTeamName.setText("");
                                mTeamDescription.setText("");

                                // Show response
                                Snackbar snackbar = Snackbar.make(coordinatorLayout, server_output, Snackbar.LENGTH_LONG);
                                snackbar.setActionTextColor(Color.RED);
                                View sbView = snackbar.getView();
                                // snackbar_text is the design library's message view; recoloring
                                // it makes the message yellow.
                                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.YELLOW);
                                snackbar.show();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                hideDialog();
                                Snackbar snackbar = Snackbar
                                        .make(coordinatorLayout, "Oops... Internet Failure, Please Retry!", Snackbar.LENGTH_INDEFINITE)
                                        .setAction("RETRY", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                saveTeam();
                                            }
                                        });
                                snackbar.setActionTextColor(Color.RED);
                                View sbView = snackbar.getView();
                                TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
                                textView.setTextColor(Color.YELLOW);
                                snackbar.show();
                            }
                        }
        );
    }

    @Override
    public void onClick(View v) {
        // Compared by identity, because this activity is registered as the click listener only on
        // the save button.
        if (v == buttonSaveTeam) {
            // Hide Keyboard
            View view = this.getCurrentFocus();
            // getCurrentFocus returns null when no view has focus; then there is no window token
            // to pass, and hiding the keyboard is skipped.
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }

            // Save details to online database
            saveTeam();
        }
    }
}
