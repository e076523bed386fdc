/*
 * Handles the confirm button of a delete dialog. It deletes the file at the activity's filePath
 * and closes the activity, or shows an error toast.
 */
package com.jalririo.hatkaraoke;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

final class DeleteConfirmClickListener implements DialogInterface.OnClickListener{
	private YourSong_Kara5 activity;
	
	DeleteConfirmClickListener(YourSong_Kara5 a){
		activity = a;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		File file =  new File(activity.filePath);
		boolean deleted = false;
		// A missing file leaves deleted false, so it gets the same error toast as a failed delete.
		if(file.exists()){
			deleted = file.delete();
		}
		if(deleted){
			activity.finish();
		}else{
			Toast.makeText(activity.context, activity.getString(R.string.err_delete), Toast.LENGTH_SHORT).show();
		}
	}

}
