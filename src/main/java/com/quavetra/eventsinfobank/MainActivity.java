package com.quavetra.eventsinfobank;

import android.app.Fragment;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Start screen: one section menu at a time (leaders first, teams, members), switched from the
 * toolbar's menu. Each switch goes on the framework back stack, so back returns to the previous
 * section.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // After a restart the fragment manager restores the section that was shown.
        if (savedInstanceState == null) {
            // This uses add with no back-stack entry, so back from the first section leaves the
            // activity.
            getFragmentManager().beginTransaction().add(R.id.container, new LeadersFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Fragment section;
        switch (item.getItemId()) {
            case R.id.menu_leaders:
                section = new LeadersFragment();
                break;
            case R.id.menu_teams:
                section = new TeamsFragment();
                break;
            case R.id.menu_members:
                section = new MembersFragment();
                break;
            default:
                // Other items get the default handling and switch nothing.
                return super.onOptionsItemSelected(item);
        }
        // Each choice adds a back-stack entry, even when the section already shown is picked
        // again.
        getFragmentManager().beginTransaction()
                .replace(R.id.container, section)
                .addToBackStack(null)
                .commit();
        return true;
    }

    @Override
    public void onBackPressed() {
        // The sections are framework fragments, so their back stack is popped here first.
        if (!getFragmentManager().popBackStackImmediate()) {
            // Back closes the screen only when no section switch is left to undo.
            super.onBackPressed();
        }
    }
}
