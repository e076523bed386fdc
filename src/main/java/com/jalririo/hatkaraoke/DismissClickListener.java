/*
 * Dialog button handler that only dismisses the dialog; the activity passed in is not kept.
 */
package com.jalririo.hatkaraoke;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener{

	DismissClickListener(YourSong_Kara5 a){
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
