package com.inox.sharing.library;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for the outside sharing library, which no registry serves. It has only the members
 * that the app calls, and shares the image at the Uri given through the system's chooser.
 */
public class ShareLib
{
	private Context context;
	private String appName;
	private Uri imageUri;

	public ShareLib(Context context, int id, String appName)
	{
		this.context = context;
		this.appName = appName;
	}

	/**
	 * This stand-in shares images only, so the type changes nothing.
	 */
	public void setSharingType(int type)
	{
	}

	public void setImageUri(Uri imageUri)
	{
		this.imageUri = imageUri;
	}

	public void Share()
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_SUBJECT, appName);
		intent.putExtra(Intent.EXTRA_STREAM, imageUri);
		context.startActivity(Intent.createChooser(intent, appName));
	}
}
