/*
 * Retrofit 1 form POST to /getChurchLeaders.php that sends a role field and returns the raw
 * Response through the callback.
 */
package com.quavetra.eventsinfobank;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GetChurchLeadersAPI {
    @FormUrlEncoded
    @POST("/getChurchLeaders.php")
    void getChurchLeaders(
            @Field("role") String role,
            Callback<Response> callback);

}
