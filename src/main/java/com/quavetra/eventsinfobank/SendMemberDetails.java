/*
 * Retrofit interface that form-posts a member's name, gender, birth date, country and church to
 * savemember.php.
 */
package com.quavetra.eventsinfobank;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SendMemberDetails {
    @FormUrlEncoded
    @POST("/savemember.php")
    void forwardMemberDetails(@Field("firstname") String firstname, @Field("lastname") String lastname, @Field("gender") String gender, @Field("dob") String dob, @Field("country") String country, @Field("church") String church, Callback<Response> callback);

}
