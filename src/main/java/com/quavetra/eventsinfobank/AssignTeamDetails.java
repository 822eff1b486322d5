/*
 * Retrofit 1 form POST to /assignTeam.php that sends team and member fields and delivers the reply
 * asynchronously through the callback.
 */
package com.quavetra.eventsinfobank;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface AssignTeamDetails {
    @FormUrlEncoded
    @POST("/assignTeam.php")
    void assignDetails(
            @Field("team") String team,
            @Field("member") String member,
            Callback<Response> callback);
}
