// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.UserFieldRequest;
import com.zendesk.sdk.model.request.UserFieldResponse;
import com.zendesk.sdk.model.request.UserResponse;
import com.zendesk.sdk.model.request.UserTagRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

/**
 * The support desk's end-user endpoints: tags and user fields.
 */
public interface UserService {
    @POST("/api/mobile/user/tags.json")
    Call<UserResponse> addTags(@Header("Authorization") String authorization, @Body UserTagRequest request);

    @DELETE("/api/mobile/user/tags/destroy_many.json")
    Call<UserResponse> deleteTags(@Header("Authorization") String authorization, @Query("tags") String tags);

    @GET("/api/mobile/user_fields.json")
    Call<UserFieldResponse> getUserFields(@Header("Authorization") String authorization);

    @PUT("/api/mobile/user.json")
    Call<UserResponse> setUserFields(@Header("Authorization") String authorization, @Body UserFieldRequest request);

    @GET("/api/mobile/users/me.json")
    Call<UserResponse> getUser(@Header("Authorization") String authorization);
}
