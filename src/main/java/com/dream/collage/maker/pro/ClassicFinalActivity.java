/*
 * Final screen: takes the finished collage from ClassicEditActivity's static field, shows it, and
 * saves it as a PNG under InstantCollage on external storage. The file name comes from a counter
 * that is advanced only after a successful write, and the media scanner is then asked to index the
 * file. Button handlers share that file through a generic ACTION_SEND chooser, through intents
 * bound to fixed packages, or through ShareLib. onFacebook shows a rating prompt until the user
 * picks the rate button. onDestroy detaches background callbacks and removes every view under
 * relate.
 */
package com.dream.collage.maker.pro;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.inox.sharing.library.ShareLib;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ClassicFinalActivity extends Activity
{

	Bitmap finalBitmap;
	/**
	 * Ends with a separator so saveBitmapToFile can append the file name directly.
	 */
	final String LOCAL_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
                          + "/InstantCollage/";
    /**
     * Set just before the save attempt, so it stays set even if saving fails. It is null only when
     * no bitmap came from the edit screen; onOthers and shareImageWhatsApp return early then.
     */
    String TEMP_FILE_NAME = null;
	boolean success;
	
	int rated;
	SharedPreferences sp;
	SharedPreferences.Editor editor;

	/**
	 * Each of these four methods only writes the same info log line.
	 */
	public void t_camera(){
		Log.i("tlog", "Check 1 2 3 Hello Hello.");
	}

	public void tt_camera() {
		Log.i("tlog", "Check 1 2 3 Hello Hello.");
	}

	public void ttt_camera() {
		Log.i("tlog", "Check 1 2 3 Hello Hello.");
	}

	public void tttt_camera() {
		Log.i("tlog", "Check 1 2 3 Hello Hello.");
	}

	public void loadInterstitial(){

	}

	public void showInterstitial(){

	}
	
	private ShareLib shareLib;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.cla_activity_final);
		// onOthers switches this helper to sharing type 4 before each share.
		shareLib=new ShareLib(this,1, getResources().getString(R.string.app_name));

		// With no bitmap from the edit screen, the layout shows without an image and nothing is
		// saved.
		if (ClassicEditActivity.finalBitmap != null) 
		{
			finalBitmap = ClassicEditActivity.finalBitmap;

			ImageView iv = findViewById(R.id.final_image);

			iv.setImageBitmap(finalBitmap);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);	
			
			SharedPreferences sh = getSharedPreferences("save", MODE_PRIVATE);
			// Counter kept in the "save" preferences: the first save is MyCollage_0.png, the next
			// MyCollage_1.png, and so on.
			int index = sh.getInt("collage", 0);
			TEMP_FILE_NAME = "MyCollage_" + index + ".png";
			success = saveBitmapToFile(LOCAL_PATH, TEMP_FILE_NAME, finalBitmap);
			
			if (success) 
			{
				
				// Advanced only after a successful write, so a failed save reuses the same name
				// next time.
				sh.edit().putInt("collage", index + 1).commit();
				
				// Indexes the new file so gallery apps can list it; the completion callback does
				// nothing.
				MediaScannerConnection.scanFile(this, new String[] { LOCAL_PATH + TEMP_FILE_NAME },
						new String[] { "image/*" },
						new MediaScannerConnection.OnScanCompletedListener() 
				{

						public void onScanCompleted(String path, Uri uri) {    
						
						}
				}
				);

				Toast.makeText(this, "Image is saved to " + LOCAL_PATH + " " + TEMP_FILE_NAME, Toast.LENGTH_LONG).show();
				
			}

			if (!success) 
			{
				Toast.makeText(
						this,
						"Could not save to temporary location...\nPlease insert SD card",
						Toast.LENGTH_SHORT).show();
				return;
			}
		}
	
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		
		Log.i("stadd", "on resume");
	}


	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		// Must come after super and before the views go away, since it walks the tree found by id.
		unbindDrawables(findViewById(R.id.relate));
		System.gc();
		
	}
	
	/**
	 * Depth-first: clears each background's callback, recurses into children, then removes a
	 * group's children only after all of them are processed.
	 */
	private void unbindDrawables(View view) 
	{
		   if (view.getBackground() != null) 
		   {
		   view.getBackground().setCallback(null);
		   }
		   if (view instanceof ViewGroup) 
		   {
		   // Children are removed only after this loop, so getChildCount and the indexes stay
		   // stable while iterating.
		   for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) 
		   {
		   unbindDrawables(((ViewGroup) view).getChildAt(i));
		   }
		   ((ViewGroup) view).removeAllViews();
		   }
	}

	public void onFacebook(View view)
    {

          	// The "rated" flag in the "add" preferences is 0 until the user picks the rate button.
          	sp = getSharedPreferences("add", MODE_PRIVATE);
    		editor = sp.edit();  		
    		rated = sp.getInt("rated", 0);
    		

    		if(rated==0)
    		{
    			AlertDialog.Builder builder = new AlertDialog.Builder(this);

    			builder.setMessage("Hey, if you like the app, please rate us 5 stars on the play store. " +
    					"Thanks a lot.");
    			builder.setIcon(R.drawable.icon);
    			builder.setTitle("Collage Maker Pro");
    			
    			// The dialog can be closed only through its two buttons.
    			builder.setCancelable(false);
    			// Stores rated=1 so later calls skip the dialog, opens the store page through a
    			// market: URI, and closes the screen.
    			builder.setNegativeButton("Rate 5 stars!", new DialogInterface.OnClickListener()
    			{
    				public void onClick(DialogInterface dialog, int id)
    				{
    					editor.putInt("rated", 1);
    					editor.commit();
    					startActivity(new Intent(Intent.ACTION_VIEW,
    							Uri.parse("market://details?id="+getPackageName())));
    					dialog.cancel();
    					finish(); 					
    					
    				}
    			});

    			// Leaves the flag at 0, so the prompt appears again next time, and returns to
    			// ClassicLaunchActivity.
    			builder.setPositiveButton("No Thanks!",   new DialogInterface.OnClickListener()
    			{
    				public void onClick(DialogInterface dialog, int id)
    				{
    					dialog.cancel();
    					Intent intent = new Intent(ClassicFinalActivity.this, ClassicLaunchActivity.class);
    					startActivity(intent);
    					finish();   					
    				}
    			});

    			AlertDialog alert = builder.create();
    			alert.show();

    		}

         else
         {
     		// After a rating, sets the launch activity's static flag and closes, as onBackPressed
     		// does.
     		ClassicLaunchActivity.callApplovin=true;		
     		finish();
         }
    }
	
	

	public void onFB(View view)
	{

		
		String mimeType="image/*";
		// LOCAL_PATH already ends in a slash, so this path has a doubled separator, which File
		// collapses.
		String mediaPath=LOCAL_PATH+"/"+TEMP_FILE_NAME;
		String shareText="https://play.google.com/store/apps/details?id=com.dream.collage.maker.pro";
		createShareFB(mimeType, mediaPath, shareText);
	}
	
	public void onInsta(View view)
	{

			String mimeType="image/*";
			String mediaPath=LOCAL_PATH+"/"+TEMP_FILE_NAME;
			String shareText="https://play.google.com/store/apps/details?id=com.dream.collage.maker.pro";
			createInstagramIntent(mimeType, mediaPath,shareText);
	}

	
	private void createShareFB(String type, String mediaPath, String shareText) 
	{
	    Intent shareIntent = new Intent(Intent.ACTION_SEND);
	    shareIntent.setType(type);

	    File media = new File(mediaPath);
	    // A plain file: URI to the saved PNG.
	    Uri uri = Uri.fromFile(media);

	    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
	    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText );

	    this.startActivity(Intent.createChooser(shareIntent, "Share to"));
	}
			
	private void createInstagramIntent(String type, String mediaPath, String shareText) 
	{
	   try 
	   {
	      // Create the new Intent using the 'Send' action.
	      Intent share = new Intent(Intent.ACTION_SEND);

	      // Set the MIME type
	      share.setType(type);

	      // Create the URI from the media
	      File media = new File(mediaPath);
	      Uri uri = Uri.fromFile(media);

	      // Add the URI to the Intent.
	      share.putExtra(Intent.EXTRA_STREAM, uri);
	      share.putExtra(Intent.EXTRA_TEXT, shareText );

	      // Broadcast the Intent.
	      share.setPackage("com.instagram.android");
	      // Without the target package installed, startActivity throws, and the catch shows the
	      // install toast.
	      this.startActivity(share);
	   } 
	   catch (Exception e) 
	   {
		   Toast.makeText(this, "Please install Instagram app from Google Play to share photos on it.", Toast.LENGTH_LONG).show();
	   }
	}
	
	public void onOthers(View view)
	{
		if (TEMP_FILE_NAME == null)
			return;
		// Rebuilds the URI from LOCAL_PATH and the current name on each call.
		shareLib.setSharingType(4);
		shareLib.setImageUri(Uri.fromFile(new File(LOCAL_PATH, TEMP_FILE_NAME)));
		shareLib.Share();
		
	}
	
	public void shareImageWhatsApp() 
	{
		if (TEMP_FILE_NAME == null)
			return;
		// As in createInstagramIntent, a missing target app makes startActivity throw, which is
		// caught to show a toast.
		try
		{
			Intent waIntent = new Intent(Intent.ACTION_SEND);
			waIntent.putExtra(Intent.EXTRA_SUBJECT, "My Collage");
			waIntent.setPackage("com.whatsapp");
			waIntent.putExtra(Intent.EXTRA_TEXT, "Awesome Picture Editor https://play.google.com/store/apps/details?id=com.dream.collage.maker.pro");
			Uri uri = Uri.fromFile(new File(LOCAL_PATH, TEMP_FILE_NAME));
			waIntent.putExtra(Intent.EXTRA_STREAM, uri);        
			waIntent.setType("image/plain");
			startActivity(waIntent);	
		}
		catch (Exception e)
		{
			Toast.makeText(this, "Please install WhatsApp from Google Play to share photos on it." , Toast.LENGTH_LONG).show();
		}
		
	}
	
	/**
	 * Only delegates to the fixed-package image share.
	 */
	public void onStartOver(View view)
	{
		shareImageWhatsApp();	
	}
	
		
	@Override
	public void onBackPressed()
	{
		// Sets the same launch-activity flag as the already-rated path, then closes.
		ClassicLaunchActivity.callApplovin=true;	
		finish();
		
	}

	/**
	 * Returns true only when storage is mounted and compress succeeds; any exception gives false.
	 * dir must end with a separator because the path is built by plain concatenation. Missing
	 * folders are created first.
	 */
	boolean saveBitmapToFile(String dir, String fileName, Bitmap bm) {

		boolean ans = false;

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File dirs = new File(dir);
			if (!dirs.exists())
				dirs.mkdirs();

			// try-with-resources closes the stream even when compress or flush throws. PNG is
			// lossless, so the quality value of 100 has no effect.
			try (FileOutputStream fOut = new FileOutputStream(dir + fileName)) {
				ans = bm.compress(Bitmap.CompressFormat.PNG, 100, fOut);
				fOut.flush();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
				ans = false;
			} catch (IOException e) {
				e.printStackTrace();
				ans = false;
			} catch (Exception e) {
				e.printStackTrace();
				ans = false;
			}
		}
		return ans;
	}

}
