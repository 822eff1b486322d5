/*
 * Retrofit interface that posts a leader's name, gender, birth date, country, church and role as
 * form-encoded fields.
 */
package com.quavetra.eventsinfobank;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SendLeaderDetails {
    @FormUrlEncoded
    @POST("/saveLeader.php")
    void forwardLeaderDetails(@Field("firstname") String firstname, @Field("lastname") String lastname, @Field("gender") String gender, @Field("dob") String dob, @Field("country") String country, @Field("church") String church, @Field("role") String role, Callback<Response> callback);

}
