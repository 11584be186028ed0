// Stand-in for the support desk SDK's client (not on Maven Central), written from the bundled support screens' calls.
package com.zendesk.sdk.network;

import com.zendesk.sdk.model.helpcenter.ArticleResponse;
import com.zendesk.sdk.model.helpcenter.ArticlesListResponse;
import com.zendesk.sdk.model.helpcenter.ArticlesSearchResponse;
import com.zendesk.sdk.model.helpcenter.CategoriesResponse;
import com.zendesk.sdk.model.helpcenter.RecordArticleViewRequest;
import com.zendesk.sdk.model.helpcenter.SectionsResponse;
import com.zendesk.sdk.model.request.UserResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The help centre's endpoints: categories, sections, articles, search, votes and views.
 */
public interface HelpCenterService {
    @GET("/api/v2/help_center/{locale}/categories.json?per_page=1000")
    Call<CategoriesResponse> getCategories(@Header("Authorization") String authorization, @Path("locale") String locale);

    @GET("/api/v2/help_center/{locale}/categories/{id}/sections.json?per_page=1000")
    Call<SectionsResponse> getSections(@Header("Authorization") String authorization, @Path("locale") String locale,
                                       @Path("id") Long categoryId);

    @GET("/api/v2/help_center/{locale}/sections/{id}/articles.json")
    Call<ArticlesListResponse> getArticles(@Header("Authorization") String authorization, @Path("locale") String locale,
                                           @Path("id") Long sectionId, @Query("include") String include);

    @GET("/api/v2/help_center/{locale}/articles.json")
    Call<ArticlesListResponse> listArticles(@Header("Authorization") String authorization, @Query("label_names") String labels,
                                            @Path("locale") String locale, @Query("include") String include,
                                            @Query("sort_by") String sortBy, @Query("sort_order") String sortOrder,
                                            @Query("page") Integer page, @Query("per_page") Integer perPage);

    @GET("/api/v2/help_center/articles/search.json")
    Call<ArticlesSearchResponse> searchArticles(@Header("Authorization") String authorization, @Query("query") String query,
                                                @Query("locale") String locale, @Query("include") String include,
                                                @Query("label_names") String labels, @Query("category") String categoryId,
                                                @Query("section") String sectionId, @Query("page") Integer page,
                                                @Query("per_page") Integer perPage);

    @GET("/api/mobile/help_center/search/deflect.json")
    Call<ArticlesSearchResponse> getSuggestedArticles(@Header("Authorization") String authorization, @Query("query") String query,
                                                      @Query("locale") String locale, @Query("label_names") String labels,
                                                      @Query("category") Long categoryId, @Query("section") Long sectionId);

    @GET("/api/v2/help_center/{locale}/articles/{id}.json?include=users")
    Call<ArticleResponse> getArticle(@Header("Authorization") String authorization, @Path("locale") String locale,
                                     @Path("id") Long articleId);

    @POST("/api/v2/help_center/{locale}/articles/{id}/stats/view.json")
    Call<Void> submitRecordArticleView(@Header("Authorization") String authorization, @Path("id") Long articleId,
                                       @Path("locale") String locale, @Body RecordArticleViewRequest request);

    @POST("/api/v2/help_center/{locale}/articles/{id}/up.json")
    Call<Void> upvoteArticle(@Header("Authorization") String authorization, @Path("id") Long articleId,
                             @Path("locale") String locale);

    @DELETE("/api/v2/help_center/{locale}/articles/{id}/votes.json")
    Call<Void> deleteVote(@Header("Authorization") String authorization, @Path("id") Long articleId,
                          @Path("locale") String locale);

    @GET("/api/v2/help_center/{locale}/{kind}/{id}.json")
    Call<UserResponse> getUser(@Header("Authorization") String authorization, @Path("id") Long userId,
                               @Path("locale") String locale, @Path("kind") String kind);

    @DELETE("/api/v2/help_center/{locale}/{kind}/{id}.json")
    Call<Void> deleteUser(@Header("Authorization") String authorization, @Path("id") Long userId,
                          @Path("locale") String locale, @Path("kind") String kind);
}
