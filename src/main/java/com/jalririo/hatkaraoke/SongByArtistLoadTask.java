/*
 * Loads one page of an artist's songs in the background and appends it to the SongByArtist screen.
 * onPreExecute sets isLoading. doInBackground signs a timestamp and fetches the page as a JSON
 * string. onPostExecute clears isLoading, parses the array into KaraokeSong objects, adds them to
 * the shared songs list and refreshes the adapter.
 */
package com.jalririo.hatkaraoke;

import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

final class SongByArtistLoadTask extends AsyncTask<Void, Void, String>{
	private SongByArtist artist;
	SongByArtistLoadTask(SongByArtist a){
		artist=a;
	}
	@Override
	protected final String doInBackground(Void... params) {
		return fetchSongs();
	}

	@Override
	protected final void onPostExecute(String result) {
		Log.e("value", ""+result);
		// Cleared before parsing, so a bad or empty response still leaves isLoading false.
		artist.isLoading=false;
		try{
			JSONArray jsonArray=new JSONArray(result);
			int length=jsonArray.length();
			// A short page marks the end: with pageSize 20, a reply of 12 items sets isLastPage,
			// while 20 items leaves it unset.
			if(length<artist.pageSize)artist.isLastPage=true;
			if(length>0){
				for (int i = 0; i < length; i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					KaraokeSong song=new KaraokeSong(jsonObject);
					artist.songs.add(song);
				}			
			}
			artist.adapter.notifyDataSetChanged();	
		}catch(Exception e){
			e.printStackTrace();
		}
	 }

    @Override
	protected final void onPreExecute() {
    	artist.isLoading=true;
	}
    private String fetchSongs(){
    	String result="";
    	try {	     
	    	ApiClient apiClient = new ApiClient();
			String times ="";
    		long currentSystemTime=System.currentTimeMillis();
			// Use the cached server time offset if known, otherwise fetch the server time once.
			if(Constants.SERVER_TIME_OFFSET!=0){
				// The cached offset turns local time into estimated server time: local 1000500
				// with offset 500 gives 1000000.
				long currentTime = currentSystemTime - Constants.SERVER_TIME_OFFSET;
				times = ""+currentTime;
			}else{
				// An empty reply leaves the offset unset and still signs the empty string.
				times = apiClient.fetchTimes();
				if(times.length() > 0){
					long serverTime = Long.valueOf(times);
					Constants.SERVER_TIME_OFFSET = currentSystemTime - serverTime;
				}
			}
			String hash = RequestSigner.sign(Constants.ENCRYPTION_KEY, times);
			String language = AppUtils.getLanguageCode();
	    	result = apiClient.getSongByArtist(language,artist.artistId,artist.page,hash, artist.pageSize);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}      	
        return result; 	
    }
}
