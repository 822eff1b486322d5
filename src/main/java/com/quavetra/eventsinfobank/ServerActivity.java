/*
 * Gives each form or list screen one shared request cycle: a subclass calls setUp with its layout,
 * supplies the Retrofit call in request, and triggers send, from the save button via onClick or
 * directly. send shows the progress dialog and hands request a callback; success reads the body
 * and passes it to onReply, which subclasses may override, while failure offers a RETRY snackbar
 * that calls send again. The static helpers turn replies and fields into strings and JSON objects.
 */
package com.quavetra.eventsinfobank;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * A screen that sends one request to the server, with AddTeamsActivity's toolbar, animations,
 * progress dialog and snackbars. By default the reply is a form's: its first line is shown and the
 * form's fields are cleared. On failure a RETRY snackbar sends the request again.
 */
public abstract class ServerActivity extends AppCompatActivity implements View.OnClickListener {
    protected ProgressDialog pDialog;
    protected CoordinatorLayout coordinatorLayout;
    // The fields that a reply clears.
    protected TextView[] fields = {};

    /**
     * Must run after super.onCreate and before any findViewById, since it sets the content view;
     * the layout needs toolbar and coordinatorLayout ids, as every snackbar is anchored to the
     * latter.
     */
    protected void setUp(int layout) {
        overridePendingTransition(R.anim.slideleft, R.anim.hold);
        setContentView(layout);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        pDialog = new ProgressDialog(this);
        // A cancelable dialog can be dismissed by the user while the request continues; the
        // callback then finds it not showing and skips dismiss.
        pDialog.setCancelable(true);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
    }

    /**
     * Starts this screen's call on the adapter, answering to the callback.
     */
    protected abstract void request(RestAdapter adapter, Callback<Response> callback);

    protected void onReply(String body) {
        for (TextView field : fields) {
            field.setText("");
        }
        // Only the reply's first line is shown; an empty reply still splits into one empty string,
        // giving an empty snackbar.
        show(Snackbar.make(coordinatorLayout, body.split("\n")[0], Snackbar.LENGTH_LONG));
    }

    protected void send() {
        pDialog.setMessage("Please wait...");
        if (!pDialog.isShowing())
            pDialog.show();
        RestAdapter adapter = new RestAdapter.Builder()
                .setEndpoint(AddTeamsActivity.ROOT_URL)
                .build();
        request(adapter, new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                onReply(body(result));
            }

            @Override
            public void failure(RetrofitError error) {
                if (pDialog.isShowing())
                    pDialog.dismiss();
                show(Snackbar
                        .make(coordinatorLayout, "Oops... Internet Failure, Please Retry!", Snackbar.LENGTH_INDEFINITE)
                        .setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // A retry resends the current field values, not those of the
                                // failed attempt, because request reads the views again.
                                send();
                            }
                        }));
            }
        });
    }

    /**
     * The whole reply, or as much as could be read of it.
     */
    protected static String body(Response result) {
        StringBuilder body = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
            // Each line gets a trailing newline, so a reply "ok" becomes "ok\n"; readLine strips
            // \r\n endings, so they come back as \n.
            for (String line; (line = reader.readLine()) != null; ) {
                body.append(line).append('\n');
            }
        } catch (IOException e) {
            // On a read error the text gathered so far is returned rather than failing the
            // callback.
            e.printStackTrace();
        }
        return body.toString();
    }

    /**
     * The objects of a reply that is a JSON array; none for any other reply.
     */
    protected static List<JSONObject> records(String body) {
        List<JSONObject> records = new ArrayList<>();
        try {
            // Any parse error, including an element that is not an object, stops the loop; records
            // already added are kept.
            JSONArray array = new JSONArray(body);
            for (int i = 0; i < array.length(); i++) {
                records.add(array.getJSONObject(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return records;
    }

    protected static String text(TextView view) {
        return view.getText().toString();
    }

    private void show(Snackbar snackbar) {
        snackbar.setActionTextColor(Color.RED);
        TextView textView = (TextView) snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    /**
     * The save button: hides the keyboard and sends the form.
     */
    @Override
    public void onClick(View v) {
        // getCurrentFocus may be null when no view holds focus, and then there is no window token
        // to hide the keyboard from.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        send();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        // Returns true for every item, so no menu item falls through to the framework.
        return true;
    }

    @Override
    protected void onPause() {
        // Set before super.onPause so the exit animation applies to the transition that is pausing
        // this screen.
        overridePendingTransition(R.anim.hold, R.anim.push_out_to_left);
        super.onPause();
    }
}
