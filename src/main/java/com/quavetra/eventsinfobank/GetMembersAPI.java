package com.quavetra.eventsinfobank;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;

/**
 * Fetches every member as a JSON array. The raw body goes to the callback.
 */
public interface GetMembersAPI {
    /**
     * This takes no filter; ViewMembersActivity turns the reply into cards with records().
     */
    @GET("/getMembers.php")
    void getmembers(Callback<Response> callback);

}
