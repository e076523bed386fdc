/*
 * When run, re-enables the activity's shared media controller and then makes it visible.
 */
package com.jalririo.hatkaraoke;

final class EnableAndShowRunnable implements Runnable {
	private YourSong_Kara5 activity;
	EnableAndShowRunnable(YourSong_Kara5 a){
		activity = a;
	}
	@Override
	public final void run() {
		activity.mediaController.setEnabled(true);
		activity.mediaController.show();
	}
	
}
