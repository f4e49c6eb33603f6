/*
 * Declares the HTTP endpoints as a Retrofit service. Each method returns an unexecuted Call, so no
 * request is sent until the caller runs execute or enqueue on it.
 */
package com.melteza.sdk;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

interface APIInterface {
    @GET("parameters")
    Call<ParameterResult> getParameter();

    @GET("force_update")
    Call<ForceUpdateResponse> getForceUpdateStatus();

    @PATCH("virtual_card/activate_credential")
    Call<CardActivationResult> activateCard(@Body ActivationRequest request);

    /**
     * Retrofit leaves out the id parameter when templateId is null.
     */
    @GET("virtual_card/card_template")
    Call<TemplateResult> getTemplate(@Query("id") String templateId);

    /**
     * Retrofit URL-encodes the code and inserts it into the path segment.
     */
    @GET("virtual_card/status/{code}")
    Call<CardStatus> getCardStatus(@Path("code") String code);

    @GET("virtual_card/notification_history")
    Call<NotificationDetailsResponse> getNotificationHistory(
            @Query("hardwareId") String hardwareId);

    @PUT("virtual_card/update_device_token")
    Call<UpdateTokenResponse> updateDeviceToken(@Body UpdateTokenRequest requestBody);
}
