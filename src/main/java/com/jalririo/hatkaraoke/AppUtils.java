/*
 * Static helpers used across the app's screens. They store boolean flags in shared preferences,
 * read the device language, copy files and create the app's storage folders. They also build the
 * plain exit dialog and the exit dialog that shows an advert, start the background play log, and
 * size a ListView to fit all its rows. None of the methods keep state of their own; the tab name
 * strings are the only static fields.
 */
package com.jalririo.hatkaraoke;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public final class AppUtils {
	
	/**
	 * These labels are public and not final, so any code can reassign them at run time.
	 */
	public static String newestTab="Newest";
	public static String yourRecordTab="YourRecord";
	public static String favTab="Fav";
	public static String recentTab="Recent";
	public static String categoryTab="Category";
	public static String popularTab="Popular";
	
	/**
	 * Uses the key as both the preferences file name and the entry name, so each flag lives in its
	 * own file; a flag never set reads as false.
	 */
	public static boolean getFlag(Context c, String key){
		SharedPreferences preferences = c.getSharedPreferences(key, Context.MODE_PRIVATE);
        boolean value = preferences.getBoolean(key, false);
        return value;
	}
	
	public static void setFlag(Context c, String key,boolean value){
		// commit writes synchronously, so the value is on disk when setFlag returns.
		SharedPreferences.Editor editor = c.getSharedPreferences(key, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	/**
	 * The local string always starts empty, so the result is always the default locale's language
	 * code, such as "en".
	 */
	public static String getLanguageCode(){
    	String language = "";
    	if(language.length()==0)language = Locale.getDefault().getLanguage();
    	return language;
    }	
	
    /**
     * Overwrites dst with the bytes of src in 1024-byte chunks; try-with-resources closes both
     * streams even when a read or write throws, and the exception then reaches the caller.
     */
    public static void copyFile(File src, File dst) throws IOException {
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[1024];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }
    
    public static void createAppDirectories() {
		// Each path is the external storage root joined directly to the folder constants, so those
		// constants must begin with a separator; mkdirs also creates missing parent folders.
		File clipRecordDir = new File(Environment.getExternalStorageDirectory() + Constants.APP_FOLDER + Constants.RECORD_FOLDER);
		if(!clipRecordDir.isDirectory()){
			clipRecordDir.mkdirs();
		}
		
		File recordDir = new File(Environment.getExternalStorageDirectory() + Constants.CLIP_FOLDER);
		if(!recordDir.isDirectory()){
			recordDir.mkdirs();
		}

    	
    }   
    /**
     * The positive button opens the rating flow through RateAppClickListener and the negative
     * button finishes the activity through ExitClickListener.
     */
    public static void showExitDialog(Activity ctx){
        android.app.AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(ctx.getString(R.string.exit_app));
        builder.setIcon(android.R.drawable.ic_dialog_alert)
   		.setMessage(ctx.getString(R.string.hint))
   		.setCancelable(true)
   	       .setPositiveButton(ctx.getString(R.string.rate), new RateAppClickListener(ctx))
   	       .setNegativeButton(ctx.getString(R.string.exit), new ExitClickListener(ctx));
   	   AlertDialog alert = builder.create();
   	   alert.show();
    }
    
    public static void showExitAdDialog(Activity ctx,AdItem item){
    	Dialog dialog = new Dialog(ctx);
    	// A SongViewHolder is reused only as a bag of views here: scoreLayout holds the exit
    	// button and actionLayout the install button.
    	SongViewHolder holder=new SongViewHolder();
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_exit_with_ad);
		// The image loader has to be initialised before displayImage can load the banner.
		holder.imageLoader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(ctx));
		holder.scoreLayout=(LinearLayout)dialog.findViewById(R.id.btnExit);
		holder.actionLayout = (LinearLayout)dialog.findViewById(R.id.btnInstall);
		holder.artistView=(TextView)dialog.findViewById(R.id.txtDesc);
		holder.titleView=(TextView)dialog.findViewById(R.id.txtName);
		holder.thumbnailView = (ImageView)dialog.findViewById(R.id.imgBanner);
		holder.titleView.setText(item.getName());
		holder.artistView.setText(item.getDesc());
		com.nostra13.universalimageloader.core.imageaware.ImageViewAware vr = new com.nostra13.universalimageloader.core.imageaware.ImageViewAware(holder.thumbnailView, false);
        holder.imageLoader.displayImage(item.getImageUrl(),vr);
		dialog.setCancelable(true);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// A transparent background and full-screen size let the custom layout draw the whole
		// dialog itself.
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		
		// Exit dismisses the dialog and leaves the activity, while install acts on this ad item.
		holder.scoreLayout.setOnClickListener(new DismissAndExitClickListener(holder,dialog,ctx));
		holder.actionLayout.setOnClickListener(new InstallAdClickListener(holder,item,ctx));
		
		dialog.show();
    }
    
    public static void logSongPlay(Activity ctx, KaraokeSong song){
		// The thread pool executor lets this log run in parallel with other AsyncTasks instead of
		// waiting in the default serial queue.
		new SongPlayLogTask(ctx,song).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    
    /**
     * Sets the ListView's height to the sum of its rows, so it can sit inside a scrolling parent
     * without scrolling itself. For example, padding of 10 and 10, three rows of 100 and a divider
     * of 2 give 320 + 2 × 2 = 324.
     */
    public static void fitListViewHeight(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if(listAdapter != null) {
            int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
            for(int i = 0; i < listAdapter.getCount(); i++) {
                // Passing no convertView makes the adapter build a new row, which can be measured
                // on its own.
                View listItem = listAdapter.getView(i, null, listView);
                if(listItem instanceof ViewGroup) {
                    listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                // A MeasureSpec of 0 means UNSPECIFIED, so each row reports its natural height.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
            listView.setLayoutParams(params);
        }
    }
}
