/*
 * Application subclass that keeps a file URI and a screen width in plain fields for the whole
 * process; nothing is persisted, so both reset when the process restarts.
 */
package com.dream.collage.maker.pro;

import android.app.Application;
import android.net.Uri;

public class CollageMaker extends Application
{
	private int screenWidth;

	private Uri fileUri;
	
	public Uri getFileUri()
	{
		return fileUri;
	}
	public void setFileUri(Uri fileUri)
	{
		this.fileUri = fileUri;
	}
	public int getScreenWidth()
	{
		return screenWidth;
	}
	public void setScreenWidth(int screenWidth)
	{
		this.screenWidth = screenWidth;
	}
}
