/*
 * Retrofit interface that posts a church's name, abbreviation and country as form fields.
 */
package com.quavetra.eventsinfobank;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface SendChurchDetails {
    @FormUrlEncoded
    @POST("/cms/saveChurch.php")
    void forwardChurchDetails(@Field("churchname") String churchname, @Field("churchabbreviation") String churchabbreviation, @Field("churchcountry") String churchcountry, Callback<Response> callback);

}
