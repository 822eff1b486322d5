/*
 * Retrofit interface that posts a team name and description as form fields.
 */
package com.quavetra.eventsinfobank;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SendTeamDetails {
    @FormUrlEncoded
    @POST("/cms/saveTeams.php")
    void forwardTeamDetails(@Field("teamname") String teamname, @Field("teamdesc") String teamdesc, Callback<Response> callback);

}
