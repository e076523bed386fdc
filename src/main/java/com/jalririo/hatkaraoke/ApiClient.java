/*
 * Wraps a Retrofit service built from InterfaceWebserviceString so the karaoke screens get server
 * data as raw response strings. Instance methods share one Retrofit client built in the
 * constructor against a base URL. getSuggestion and searchYoutube build a throwaway client for a
 * base URL the caller supplies. Each method creates a call, runs it synchronously with execute()
 * and returns the body text, or an empty string when anything in that chain throws, so callers
 * must treat "" as a failed request. Because execute() blocks the calling thread, callers run
 * these methods off the UI thread, as SuggestionTask does in doInBackground.
 */
package com.jalririo.hatkaraoke;

import android.app.Activity;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient
{
	/**
	 * Holds the call of the most recent instance-method request; each instance method replaces it
	 * before executing.
	 */
	private Call<okhttp3.ResponseBody> call;
	private String baseUrl;
	private Retrofit retrofit;
	private InterfaceWebserviceString service;

	public ApiClient()
	{
		// The system property can override the default endpoint. Retrofit requires the base URL to
		// end with "/" and the builder throws otherwise, so an override must keep the trailing
		// slash.
		this.baseUrl = System.getProperty("hatkaraoke.api.url", "http://api.karaoke-service.example/karaoketetapi/karaoketetapi/");
		this.retrofit = new Retrofit.Builder().baseUrl(this.baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
		this.service = this.retrofit.create(InterfaceWebserviceString.class);
	}

	public ApiClient(Activity activity)
	{
		this();
	}

	public final String fetchTimes()
	{
		String response;
		this.call = this.service.getTimes();
		try
		{
			Response<okhttp3.ResponseBody> changeCall = this.call.execute();
			// A reply outside the 2xx range leaves body() null, so string() throws a
			// NullPointerException. The catch below turns that into an empty result, exactly as it
			// does for a network error.
			response = changeCall.body().string();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response = "";
		}
		return response;
	}

	/**
	 * Builds its own Retrofit client on each call because the suggestion host is not the main API
	 * base URL; url must also end with "/". SuggestionTask URL-encodes word before passing it
	 * here.
	 */
	public static String getSuggestion(String url, String word)
	{
		Call<okhttp3.ResponseBody> getSuggestion;
		String response;
		Retrofit clientRetrofit = new Retrofit.Builder().baseUrl(url).addConverterFactory(GsonConverterFactory.create()).build();
		InterfaceWebserviceString clientService = clientRetrofit.create(InterfaceWebserviceString.class);
		getSuggestion = clientService.GetSuggestion(word);
		try
		{
			Response<okhttp3.ResponseBody> changeCall = getSuggestion.execute();
			response = changeCall.body().string();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response = "";
		}
		return response;
	}

	/**
	 * Like getSuggestion, builds a client against the caller's baseUrl rather than the main API,
	 * so the same trailing-slash rule applies to baseUrl.
	 */
	public static String searchYoutube(String baseUrl, String query, String type, String key, int size)
	{
		String response;
		Call<okhttp3.ResponseBody> youTubeSearch;
		Retrofit clientRetrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
		InterfaceWebserviceString clientService = clientRetrofit.create(InterfaceWebserviceString.class);
		youTubeSearch = clientService.GetSongYoutubeSearch(query, type, key, 20);
		try
		{
			Response<okhttp3.ResponseBody> changeCall = youTubeSearch.execute();
			response = changeCall.body().string();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response = "";
		}
		return response;
	}

	public final String updateYoutubeSong(String title, String youtube, String languageCode, String code)
	{
		String response;
		// Every instance request except fetchTimes and showAds passes the literal "android" as its
		// last argument.
		this.call = this.service.UpdateYoutubeSong(title, youtube, languageCode, code, "android");
		try
		{
			Response<okhttp3.ResponseBody> changeCall = this.call.execute();
			response = changeCall.body().string();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response = "";
		}
		return response;
	}

	public final String showAds(String languageCode, String code, String packageName)
	{
		String response;
		// Joins platform and package with "|"; for example, package com.example.app is sent as
		// "android|com.example.app".
		this.call = this.service.ShowAds(languageCode, code, "android|" + packageName);
		try
		{
			Response<okhttp3.ResponseBody> changeCall = this.call.execute();
			response = changeCall.body().string();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response = "";
		}
		return response;
	}

	public final String getAlbum(String languageCode, String code)
	{
		String response;
		this.call = this.service.GetAlbum(languageCode, code, "android");
		try
		{
			Response<okhttp3.ResponseBody> changeCall = this.call.execute();
			response = changeCall.body().string();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response = "";
		}
		return response;
	}

	public final String getSongByCategory(String languageCode, int id, int paging, int size, String code)
	{
		String response;
		this.call = this.service.getSongByCategory(languageCode, id, paging, 20, code, "android");
		try
		{
			Response<okhttp3.ResponseBody> changeCall = this.call.execute();
			response = changeCall.body().string();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response = "";
		}
		return response;
	}

	public final String searchSong(String languageCode, String keywords, String alphabet, int page, int size, String code)
	{
		String response;
		this.call = this.service.SearchSong(languageCode, keywords, alphabet, page, 20, code, "android");
		try
		{
			Response<okhttp3.ResponseBody> changeCall = this.call.execute();
			response = changeCall.body().string();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response = "";
		}
		return response;
	}

	public final String getArtist(String languageCode, int startIndex, String code, int maxRecords)
	{
		String response;
		// The service takes maxRecords before code, which is the reverse of this method's own
		// parameter order.
		this.call = this.service.GetArtist(languageCode, startIndex, maxRecords, code, "android");
		try
		{
			Response<okhttp3.ResponseBody> changeCall = this.call.execute();
			response = changeCall.body().string();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response = "";
		}
		return response;
	}

	public final String getSongByArtist(String languageCode, int artistId, int startIndex, String code, int maxRecords)
	{
		String response;
		this.call = this.service.GetSongByArtist(languageCode, artistId, startIndex, maxRecords, code, "android");
		try
		{
			Response<okhttp3.ResponseBody> changeCall = this.call.execute();
			response = changeCall.body().string();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response = "";
		}
		return response;
	}
}
