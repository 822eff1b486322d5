/*
 * Drives the app through its menus under Robolectric and checks both the screens opened and what
 * reaches the server object: switching sections and going back, which tiles open which screens,
 * saving teams, churches and leaders, retrying after the server is stopped, and listing leaders
 * and members and opening a tapped row.
 */
package com.quavetra.eventsinfobank;

import android.app.Activity;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import server.EventsServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LeadersAndTeamsTest extends UserSteps {

    @Test
    public void startShowsLeadersAndSwitchesToTeamsAndBack() {
        // The first fragment in the container must be the leaders menu.
        MainActivity main = start();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof LeadersFragment);

        shadowOf(main).clickMenuItem(R.id.menu_teams);
        idle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof TeamsFragment);

        // Back must pop the teams transaction rather than close the activity, restoring the
        // leaders fragment and its menu.
        main.onBackPressed();
        idle();
        assertTrue(main.getFragmentManager().findFragmentById(R.id.container) instanceof LeadersFragment);
        assertTrue(menu(main).isShown());
    }

    @Test
    public void leadersMenuOpensItsScreensAndToastsOnLongPress() {
        MainActivity main = start();
        // Tile positions index the leaders menu: 1 opens AddChurchActivity, 0
        // AddChurchLeaderActivity and 6 ViewLeadersActivity, each checked with next before the
        // following tap.
        tap(menu(main), 1);
        next(main, AddChurchActivity.class);
        tap(menu(main), 0);
        next(main, AddChurchLeaderActivity.class);
        tap(menu(main), 6);
        next(main, ViewLeadersActivity.class);

        // Labels with no screen of their own open nothing.
        tap(menu(main), 2);
        assertNull(shadowOf(main).getNextStartedActivity());

        longPress(menu(main), 3);
        // Position 3's label is Search Church, so the toast is that label followed by "is long
        // pressed!".
        assertEquals("Search Church is long pressed!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addTeamTileOpensOneScreen() {
        MainActivity main = start();
        shadowOf(main).clickMenuItem(R.id.menu_teams);
        idle();
        tap(menu(main), 0);
        next(main, AddTeamsActivity.class);
        // Checks that a single tap starts exactly one activity, not two.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void addTeamSavesOnTheServer() throws Exception {
        AddTeamsActivity add = openFrom(R.id.menu_teams, 0, AddTeamsActivity.class);
        type(add, R.id.teamname, "Choir");
        type(add, R.id.team_description, "Sings on Sundays");
        save(add, R.id.btn_saveteam);

        // The snackbar shows the reply's first line, and the last recorded team must carry the
        // typed values under teamname and teamdesc.
        assertEquals("Team Choir saved", snackbar(add));
        Map<String, String> team = server.teams.get(server.teams.size() - 1);
        assertEquals("Choir", team.get("teamname"));
        assertEquals("Sings on Sundays", team.get("teamdesc"));
        // Both fields must be empty once the reply has cleared them.
        assertEquals("", text(add, R.id.teamname));
        assertEquals("", text(add, R.id.team_description));
    }

    /**
     * Stops the stand-in, saves with the given button, and checks the RETRY snackbar; then starts
     * the stand-in again on the same port and retries.
     */
    private static void saveWhileServerIsDown(Activity screen, int button) throws Exception {
        // Extracts the port from the server URL, e.g. a URL ending ":8123/cms/" yields 8123, so
        // the new server is reachable at the same address.
        int port = Integer.parseInt(server.url().replaceAll(".*:(\\d+)/.*", "$1"));
        server.stop();
        try {
            save(screen, button);
            assertEquals("Oops... Internet Failure, Please Retry!", snackbar(screen));
        } finally {
            // The server is recreated in finally so later steps still have one even if the failure
            // assertion does not hold.
            server = new EventsServer(port);
        }
        // Clicking the snackbar's action runs send again against the restarted server.
        save(screen, R.id.snackbar_action);
    }

    @Test
    public void addTeamRetriesAfterAFailure() throws Exception {
        AddTeamsActivity add = openFrom(R.id.menu_teams, 0, AddTeamsActivity.class);
        type(add, R.id.teamname, "Ushers");
        saveWhileServerIsDown(add, R.id.btn_saveteam);
        // The retried request completes asynchronously, so the test polls until exactly one team
        // is recorded.
        waitFor(() -> server.teams.size() == 1);
        assertEquals("Ushers", server.teams.get(0).get("teamname"));
    }

    @Test
    public void addChurchSavesOnTheServer() throws Exception {
        AddChurchActivity add = openFrom(R.id.menu_leaders, 1, AddChurchActivity.class);
        type(add, R.id.churchname, "Grace Chapel");
        type(add, R.id.churchabbreviation, "GC");
        type(add, R.id.churchcountry, "Ghana");
        save(add, R.id.btn_save);

        assertEquals("Church Grace Chapel saved", snackbar(add));
        // The stored church must equal the submitted form exactly, keys included.
        assertEquals(form("churchname", "Grace Chapel", "churchabbreviation", "GC", "churchcountry", "Ghana"),
                server.churches.get(server.churches.size() - 1));
        assertEquals("", text(add, R.id.churchname));
    }

    @Test
    public void addChurchRetriesAfterAFailure() throws Exception {
        AddChurchActivity add = openFrom(R.id.menu_leaders, 1, AddChurchActivity.class);
        type(add, R.id.churchname, "Hope Hall");
        saveWhileServerIsDown(add, R.id.btn_save);
        waitFor(() -> server.churches.size() == 1);
        assertEquals("Hope Hall", server.churches.get(0).get("churchname"));
    }

    @Test
    public void addLeaderOffersTheCountrysChurchesAndSavesTheRole() throws Exception {
        // Two churches in different countries are recorded first, so the Kenya lookup should offer
        // only one.
        server.handle("/cms/saveChurch.php", form("churchname", "St Paul", "churchabbreviation", "SP", "churchcountry", "Kenya"));
        server.handle("/cms/saveChurch.php", form("churchname", "St Mark", "churchabbreviation", "SM", "churchcountry", "Uganda"));
        AddChurchLeaderActivity add = openFrom(R.id.menu_leaders, 0, AddChurchLeaderActivity.class);
        type(add, R.id.firstname, "Grace");
        type(add, R.id.lastname, "Otieno");
        type(add, R.id.gender, "F");
        type(add, R.id.dob, "1980-02-03");
        AppCompatAutoCompleteTextView church = enterCountry(add, "Kenya");
        // A single suggestion shows that only Kenya's church came back.
        assertEquals(1, church.getAdapter().getCount());
        church.setListSelection(0);
        church.performCompletion();
        ((Spinner) add.findViewById(R.id.role)).setSelection(3);
        // Spinner index 3 must be Youth Leader, as the stored role asserts.
        save(add, R.id.btn_save);

        // Only the start of the reply is checked, because it goes on with the assigned id.
        assertTrue(snackbar(add).startsWith("Leader Grace Otieno (id "));
        Map<String, String> leader = server.leaders.get(server.leaders.size() - 1);
        assertEquals("St Paul", leader.get("church"));
        assertEquals("Youth Leader", leader.get("role"));
        assertEquals("Kenya", leader.get("country"));
    }

    @Test
    public void viewLeadersListsTheChosenRoleAndShowsATappedLeader() throws Exception {
        // Leaders with two different roles are stored so the role filter can be seen to exclude
        // one.
        server.handle("/saveLeader.php", form("firstname", "Ama", "lastname", "Owusu", "gender", "F",
                "dob", "1970-01-01", "country", "Ghana", "church", "Grace Chapel", "role", "Elder"));
        server.handle("/saveLeader.php", form("firstname", "Kofi", "lastname", "Mensah", "gender", "M",
                "dob", "1975-05-06", "country", "Ghana", "church", "Grace Chapel", "role", "Deacon"));
        ViewLeadersActivity view = openFrom(R.id.menu_leaders, 6, ViewLeadersActivity.class);
        final RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        // The first fetch, for the spinner's initial role, must finish before the selection
        // changes.
        waitFor(() -> list.getAdapter() != null);

        ((Spinner) view.findViewById(R.id.role)).setSelection(2);
        // Selecting position 2 must refetch and leave only the Deacon, Kofi Mensah.
        waitFor(() -> ((DataAdapterViewLeaders) list.getAdapter()).data.size() == 1);
        assertEquals("Kofi Mensah", ((DataAdapterViewLeaders) list.getAdapter()).data.get(0).leaderName);

        // Tapping the first row must open SelectedLeaderActivity showing that leader's name, role
        // and church.
        row(list, 0).performClick();
        SelectedLeaderActivity shown = next(view, SelectedLeaderActivity.class);
        assertEquals("Kofi Mensah", text(shown, R.id.mName));
        assertEquals("Deacon", text(shown, R.id.mRole));
        assertEquals("Grace Chapel", text(shown, R.id.mChurch));
    }

    @Test
    public void viewMembersListsThemAndShowsATappedMember() throws Exception {
        // The save reply is kept so the member id shown later can be matched against the "(id N)"
        // text in it.
        String reply = server.handle("/savemember.php", form("firstname", "Esi", "lastname", "Boateng", "gender", "F",
                "dob", "1990-07-08", "country", "Ghana", "church", "Grace Chapel"));
        ViewMembersActivity view = openFrom(R.id.menu_members, 1, ViewMembersActivity.class);
        final RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        // The list must hold as many rows as the server has members.
        assertEquals(server.members.size(), list.getAdapter().getItemCount());

        // The newest member is expected in the last row.
        row(list, list.getAdapter().getItemCount() - 1).performClick();
        SelectedMemberActivity shown = next(view, SelectedMemberActivity.class);
        assertEquals("Esi Boateng", text(shown, R.id.mName));
        assertTrue(reply.contains("(id " + text(shown, R.id.memberid) + ")"));
    }
}
