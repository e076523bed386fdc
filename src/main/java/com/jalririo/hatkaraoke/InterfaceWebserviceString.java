/*
 * Declares the app's HTTP calls as a Retrofit interface: each method builds one request whose
 * query parameters come from its arguments, and the caller executes the returned Call and parses
 * the raw body itself. Two GET calls hit a YouTube search path and a suggestion path; the
 * remaining twelve are POSTs to named actions, and all but getTimes send code and os.
 */
package com.jalririo.hatkaraoke;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit endpoints whose paths are relative to the base URL given when the client is built.
 * Every call returns Call<okhttp3.ResponseBody>.
 */
public interface InterfaceWebserviceString {
    /**
     * The fixed part=snippet stays in the path and Retrofit appends q, type, key and maxResults
     * after it.
     */
    @GET("youtube/v3/search?part=snippet")
    Call<okhttp3.ResponseBody> GetSongYoutubeSearch(@Query("q") String q, @Query("type") String type, @Query("key") String key, @Query("maxResults") int maxResults);

    /**
     * client and ds are fixed in the path; only q varies.
     */
    @GET("complete/search?client=firefox&ds=yt")
    Call<okhttp3.ResponseBody> GetSuggestion(@Query("q") String q);

    @POST("GetAlbum")
    Call<okhttp3.ResponseBody> GetAlbum(@Query("countryCode") String countryCode, @Query("code") String code, @Query("os") String os);

    /**
     * startIndex and maxRecords select one page of results, so fetching the next page means moving
     * startIndex forward by maxRecords.
     */
    @POST("GetArtist")
    Call<okhttp3.ResponseBody> GetArtist(@Query("countryCode") String countryCode, @Query("startIndex") int startIndex, @Query("maxRecords") int maxRecords, @Query("code") String code, @Query("os") String os);

    /**
     * Same paging pair as GetArtist, narrowed to one artistId.
     */
    @POST("GetSongByArtist")
    Call<okhttp3.ResponseBody> GetSongByArtist(@Query("countryCode") String countryCode, @Query("artistId") int artistId, @Query("startIndex") int startIndex, @Query("maxRecords") int maxRecords, @Query("code") String code, @Query("os") String os);

    /**
     * Sends keywords and alphabet as separate query values alongside the paging pair.
     */
    @POST("SearchSong")
    Call<okhttp3.ResponseBody> SearchSong(@Query("countryCode") String countryCode, @Query("keywords") String keywords, @Query("alphabet") String alphabet, @Query("startIndex") int startIndex, @Query("maxRecords") int maxRecords, @Query("code") String code, @Query("os") String os);

    @POST("ShowAds")
    Call<okhttp3.ResponseBody> ShowAds(@Query("countryCode") String countryCode, @Query("code") String code, @Query("os") String os);

    @POST("UpdateYoutubeSong")
    Call<okhttp3.ResponseBody> UpdateYoutubeSong(@Query("title") String title, @Query("youtube") String youtube, @Query("countryCode")  String countryCode, @Query("code") String code, @Query("os") String os);

    @POST("getConfigs2")
    Call<okhttp3.ResponseBody> getConfigs2(@Query("code") String code, @Query("version") String version, @Query("os") String os);

    @POST("getDatabaseByCountryCode")
    Call<okhttp3.ResponseBody> getDatabaseByCountryCode(@Query("countryCode") String countryCode, @Query("code") String code, @Query("os") String os);

    /**
     * Paged like GetArtist, narrowed to one albumId.
     */
    @POST("getSongByCategory")
    Call<okhttp3.ResponseBody> getSongByCategory(@Query("countryCode") String countryCode, @Query("albumId") int albumId, @Query("startIndex") int startIndex, @Query("maxRecords") int maxRecords, @Query("code") String code, @Query("os") String os);

    /**
     * The only call with no query parameters.
     */
    @POST("getTimes")
    Call<okhttp3.ResponseBody> getTimes();

    @POST("reportBug")
    Call<okhttp3.ResponseBody> reportBug(@Query("code") String code, @Query("songId") int songId, @Query("os") String os);

    @POST("viewCount")
    Call<okhttp3.ResponseBody> viewCount(@Query("youtube") String youtube, @Query("code") String code, @Query("os") String os);
}
