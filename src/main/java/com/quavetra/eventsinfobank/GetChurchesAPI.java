/*
 * Retrofit 1 form POST to /getChurches.php that sends the country as churchcountry and returns the
 * raw Response through the callback.
 */
package com.quavetra.eventsinfobank;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GetChurchesAPI {
    @FormUrlEncoded
    @POST("/getChurches.php")
    void getchurch(
            @Field("churchcountry") String churchCountry,
            Callback<Response> callback);

}
