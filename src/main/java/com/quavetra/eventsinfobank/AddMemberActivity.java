package com.quavetra.eventsinfobank;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.client.Response;

/**
 * Form for adding a member: the leader form without the role, posted with SendMemberDetails.
 */
public class AddMemberActivity extends AddChurchLeaderActivity {

    /**
     * The member layout has no role spinner, so mRole stays null; request below never reads it.
     */
    @Override
    protected int layout() {
        return R.layout.add_member;
    }

    @Override
    protected void request(RestAdapter adapter, Callback<Response> callback) {
        // These are the leader form's fields in the same order, sent without a role.
        adapter.create(SendMemberDetails.class).forwardMemberDetails(text(mFirstName), text(mLastName),
                text(mGender), text(mDob), text(mCountry), text(mChurch), callback);
    }
}
