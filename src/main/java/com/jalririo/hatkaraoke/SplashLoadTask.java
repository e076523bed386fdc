/*
 * Runs the startup load behind a progress dialog that cannot be cancelled. onPreExecute hides the
 * Splash load and settings buttons and creates the app folders. doInBackground fetches the server
 * time, sets the shared offset and requests the ad config. onPostExecute passes the result on to
 * Main_Kara5.
 */
package com.jalririo.hatkaraoke;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;

public final class SplashLoadTask extends AsyncTask<Void, Void, String>{
	private ProgressDialog processDialog;
	private Activity ctx;
	private Splash splash;
	public SplashLoadTask(Splash s, Activity activity) {
		super();
		splash = s;
		ctx = activity;
		// The dialog is created and shown in the constructor, so the task must be built on the UI
		// thread.
		processDialog = new ProgressDialog(activity);
		processDialog.setMessage(splash.getString(R.string.loading));
		processDialog.show();
		processDialog.setCancelable(false);
	}

	@Override
	protected final String doInBackground(Void... arg0) {
		return fetchData();
	}

	@Override
	protected final void onPostExecute(String result) {
		processDialog.dismiss();
	    // Splash finishes before Main_Kara5 starts. EXTRA_CONFIG carries the result, which is
	    // empty on failure.
	    splash.finish();
		Intent intent = new Intent(splash, Main_Kara5.class);
		
    	intent.putExtra(Constants.EXTRA_CONFIG, result);
    	splash.startActivity(intent);
	 }

    @Override
	protected final void onPreExecute() {
    	// Hiding both buttons stops a second load from starting while this one runs.
    	splash.loadButton.setVisibility(View.GONE);
    	splash.settingsButton.setVisibility(View.GONE);
    	AppUtils.createAppDirectories();
	}
	
    private String fetchData(){
    	String result="";
    	try {
	    	ApiClient apiClient = new ApiClient(ctx);
			String times = apiClient.fetchTimes();
			long currentSystemTime=System.currentTimeMillis();
			if(times.length() > 0){
				long serverTime = Long.valueOf(times);
				// Unlike the other tasks, this one always fetches the server time and refreshes
				// the cached offset: local 1000500 and server 1000000 store 500.
				Constants.SERVER_TIME_OFFSET = currentSystemTime - serverTime;
			}
			String hash = RequestSigner.sign(Constants.ENCRYPTION_KEY, times);
			String language = AppUtils.getLanguageCode();
	    	result = apiClient.showAds(language,hash,splash.getPackageName());	  
	    } catch (Exception e) {   	
	 		e.printStackTrace();
	 	}  	
    	return result;
    } 

}
