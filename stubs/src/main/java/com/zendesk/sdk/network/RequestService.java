// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.request.CommentsResponse;
import com.zendesk.sdk.model.request.CreateRequestWrapper;
import com.zendesk.sdk.model.request.RequestResponse;
import com.zendesk.sdk.model.request.RequestsResponse;
import com.zendesk.sdk.model.request.UpdateRequestWrapper;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The support desk's request (ticket) endpoints.
 */
public interface RequestService {
    @POST("/api/mobile/requests.json?include=last_comment")
    Call<RequestResponse> createRequest(@Header("Authorization") String authorization,
                                        @Header("Mobile-Sdk-Identity") String mobileSdkAppId,
                                        @Body CreateRequestWrapper request);

    @GET("/api/mobile/requests.json?include=last_comment")
    Call<RequestsResponse> getAllRequests(@Header("Authorization") String authorization,
                                          @Header("Mobile-Sdk-Identity") String mobileSdkAppId,
                                          @Query("status") String status);

    @GET("/api/mobile/requests/show_many.json?include=last_comment")
    Call<RequestsResponse> getManyRequests(@Header("Authorization") String authorization,
                                           @Query("tokens") String mobileSdkAppId, @Query("ids") String requestIds,
                                           @Query("status") String status);

    @GET("/api/mobile/requests/{id}/comments.json")
    Call<CommentsResponse> getComments(@Header("Authorization") String authorization, @Path("id") String requestId);

    @PUT("/api/mobile/requests/{id}.json")
    Call<UpdateRequestWrapper> addComment(@Header("Authorization") String authorization, @Path("id") String requestId,
                                          @Body UpdateRequestWrapper request);

    @GET("/api/mobile/requests/{id}.json")
    Call<RequestResponse> getRequest(@Header("Authorization") String authorization, @Path("id") String requestId);
}
