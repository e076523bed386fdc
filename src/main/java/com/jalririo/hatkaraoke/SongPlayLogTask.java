/*
 * Reports a song play to the server on a background thread. It builds a timestamp, signs it, and
 * sends the song's title, YouTube link and the device language. onPreExecute and onPostExecute do
 * nothing, and the task's result is always null.
 */
package com.jalririo.hatkaraoke;

import android.app.Activity;
import android.os.AsyncTask;

final class SongPlayLogTask extends AsyncTask<Void, Void, Void>{
	private Activity ctx;
	private KaraokeSong song;
	SongPlayLogTask(Activity a,KaraokeSong s){
		ctx = a;
		song = s;
	}
	@Override
	protected final void onPreExecute() {
	}
	@Override
	protected final Void doInBackground(Void... params) {
		return sendPlayLog();
		
	}
	@Override
	protected final void onPostExecute(Void result) {

	}

	private Void sendPlayLog(){
		try {
	    	ApiClient apiClient = new ApiClient();
			String times ="";
    		
			// Use the cached server time offset if known, otherwise fetch the server time.
			if(Constants.SERVER_TIME_OFFSET!=0){
				long currentSystemTime=System.currentTimeMillis();
				long currentTime = currentSystemTime - Constants.SERVER_TIME_OFFSET;
				times = ""+currentTime;
			}else{
				times = apiClient.fetchTimes();
			}
			// Whichever branch set times, the offset is computed again from it; on the cached
			// branch this shifts it by the milliseconds between the two clock reads.
			long currentSystemTime=System.currentTimeMillis();
			if(times.length() > 0){
				long serverTime = Long.valueOf(times);
				Constants.SERVER_TIME_OFFSET = currentSystemTime - serverTime;
			}
	    	String hash = RequestSigner.sign(Constants.ENCRYPTION_KEY, times);
			String language = AppUtils.getLanguageCode();
			apiClient.updateYoutubeSong(song.getSongTitle(), song.getYoutubeLink() ,language, hash);
	    } catch (Exception e) {
	 		e.printStackTrace();
	 	}  
		return null; 	
    }
}
