/*
 * Drives the members section of the app through the UserSteps helpers. It runs against the one
 * EventsServer that UserSteps shares across all test classes, so members and churches added by
 * earlier tests are still there. For that reason the tests never assume a fixed id or list
 * position, and always read the member the server registered last.
 */
package com.quavetra.eventsinfobank;

import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MembersTest extends UserSteps {

    @Test
    public void membersMenuOpensEachScreen() {
        MainActivity main = start();
        // Clicking the members menu item and then idling lets the click's effects run on the main
        // looper before menu(main) reads the tile list.
        shadowOf(main).clickMenuItem(R.id.menu_members);
        idle();
        // Tiles 0, 1 and 2 are expected to open the add, view and assign screens. Each next call
        // takes the intent the tap started, so the same MainActivity can be tapped again.
        tap(menu(main), 0);
        next(main, AddMemberActivity.class);
        tap(menu(main), 1);
        next(main, ViewMembersActivity.class);
        tap(menu(main), 2);
        next(main, AssignTeamActivity.class);
    }

    /**
     * Opens the view screen from a fresh MainActivity and polls until its RecyclerView has an
     * adapter. It then returns that adapter's data list, cast to DataAdapterViewMembers.
     */
    private static List<ViewMembersActivity.DataRefs> listedMembers() throws Exception {
        ViewMembersActivity view = openFrom(R.id.menu_members, 1, ViewMembersActivity.class);
        final RecyclerView list = (RecyclerView) view.findViewById(R.id.list);
        waitFor(() -> list.getAdapter() != null);
        return ((DataAdapterViewMembers) list.getAdapter()).data;
    }

    @Test
    public void addMemberIsSavedWithTheChosenChurchAndListed() throws Exception {
        // Seeds the church by calling handle directly, without HTTP, so that Bethel can be offered
        // once Togo is entered.
        server.handle("/cms/saveChurch.php", form("churchname", "Bethel", "churchabbreviation", "B", "churchcountry", "Togo"));
        AddMemberActivity add = openFrom(R.id.menu_members, 0, AddMemberActivity.class);
        type(add, R.id.firstname, "Yao");
        type(add, R.id.lastname, "Agbeko");
        AppCompatAutoCompleteTextView church = enterCountry(add, "Togo");
        // Selecting position 0 and completing picks the first church offered for Togo.
        church.setListSelection(0);
        church.performCompletion();
        save(add, R.id.btn_save);
        // Only the prefix is checked, because the id comes from the server's shared counter and
        // depends on how many people earlier tests registered.
        assertTrue(snackbar(add).startsWith("Member Yao Agbeko (id "));

        // Assumes the screen lists members in the server's order, so the newest member is at index
        // size - 1.
        ViewMembersActivity.DataRefs member = listedMembers().get(server.members.size() - 1);
        assertEquals("Yao Agbeko", member.memberName);
        assertEquals("Bethel", member.mChurch);
    }

    @Test
    public void assignTeamSetsTheMembersTeamOrAnswersThatThereIsNoSuchMember() throws Exception {
        server.handle("/savemember.php", form("firstname", "Afi", "lastname", "Dzifa", "gender", "F",
                "dob", "2000-01-01", "country", "Togo", "church", "Bethel"));
        // register set this id when the form was handled.
        String id = server.members.get(server.members.size() - 1).get("id");
        final AssignTeamActivity assign = openFrom(R.id.menu_members, 2, AssignTeamActivity.class);
        type(assign, R.id.team, "Choir");
        type(assign, R.id.memberid, id);
        save(assign, R.id.btn_save);
        assertEquals("Member " + id + " assigned to Choir", snackbar(assign));
        // Reloads the list from the server, which checks that the team was stored and not just
        // echoed in the snackbar.
        assertEquals("Choir", listedMembers().stream().filter(m -> m.memberId.equals(id)).findFirst().get().mTeam);

        type(assign, R.id.team, "Choir");
        type(assign, R.id.memberid, "999");
        save(assign, R.id.btn_save);
        // Polls for the exact text instead of calling snackbar(). The snackbar from the first save
        // may still exist, and snackbar() would then return its old text at once.
        waitFor(() -> text(assign, R.id.snackbar_text).equals("No member with id 999"));
    }
}
