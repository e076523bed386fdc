package com.jalririo.hatkaraoke;

import android.app.Activity;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiClient
{
	private Call<okhttp3.ResponseBody> call;
	private String baseUrl;
	private Retrofit retrofit;
	private InterfaceWebserviceString service;

	public ApiClient()
	{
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
			response = changeCall.body().string();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			response = "";
		}
		return response;
	}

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

	public static String searchYoutube(String baseUrl, String query, String nextPageInfo, String clientId, int size)
	{
		String response;
		Call<okhttp3.ResponseBody> youTubeSearch;
		Retrofit clientRetrofit = new Retrofit.Builder().baseUrl(baseUrl).addConverterFactory(GsonConverterFactory.create()).build();
		InterfaceWebserviceString clientService = clientRetrofit.create(InterfaceWebserviceString.class);
		youTubeSearch = clientService.GetSongYoutubeSearch(query, nextPageInfo, clientId, 20);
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

	public final String updateYoutubeSong(String youtubeId, String level, String songId, String userId)
	{
		String response;
		this.call = this.service.UpdateYoutubeSong(youtubeId, level, songId, userId, "android");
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

	public final String showAds(String code, String pkgName, String deviceId)
	{
		String response;
		this.call = this.service.ShowAds(code, pkgName, "android|" + deviceId);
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

	public final String getAlbum(String language, String userId)
	{
		String response;
		this.call = this.service.GetAlbum(language, userId, "android");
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

	public final String searchSong(String code, String query, String language, int page, int size, String slug)
	{
		String response;
		this.call = this.service.SearchSong(code, query, language, page, 20, slug, "android");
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

	public final String getArtist(String languageCode, int chanelId, String startId, int limit)
	{
		String response;
		this.call = this.service.GetArtist(languageCode, chanelId, limit, startId, "android");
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

	public final String getSongByArtist(String code, int artistId, int limit, String title, int id)
	{
		String response;
		this.call = this.service.GetSongByArtist(code, artistId, limit, id, title, "android");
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
