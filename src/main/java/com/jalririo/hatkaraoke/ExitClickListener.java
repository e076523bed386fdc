/*
 * Dialog button handler that finishes the given activity when its button is tapped.
 */
package com.jalririo.hatkaraoke;

import android.app.Activity;
import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener{
	private Activity ctx;
	ExitClickListener(Activity c){
		ctx=c;
	}
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ctx.finish();
	}
}
