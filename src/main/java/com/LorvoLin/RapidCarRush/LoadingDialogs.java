/*
 * Wraps two Android dialogs: a plain one built in the constructor from R.layout.dialog, and a
 * non-cancelable progress one built on its first show from R.layout.loaddialog. Each show and
 * dismiss call checks isShowing first, so repeating a call does nothing, and any exception thrown
 * while showing or dismissing is caught and ignored. setProgress writes a percentage into the
 * progress dialog's bar and message.
 */
package com.LorvoLin.RapidCarRush;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialogs
{	
	Dialog defaultDialog, progressDialog;
	Activity activity;
	Context context;
	
	public LoadingDialogs(Context context, Activity activity)
	{
		this.activity = activity;
		this.context = context;
		
		createDefaultDialog();
	}
	
	void createDefaultDialog()
	{
		defaultDialog = new Dialog(activity);
		defaultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		defaultDialog.setContentView(R.layout.dialog);
		defaultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	public void setProgress(int percent)
	{
		// progressDialog is created only by showProgressDialog, so that must run before this;
		// while the dialog is hidden the call changes nothing.
		if(progressDialog.isShowing())
		{
			ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(R.id.dialogProgress);
			TextView dialogMessage = (TextView) progressDialog.findViewById(R.id.dialogMessage);	
			// For percent 42 the text reads "First Time Loading... 42% Done" and the bar is set to
			// 42.
			dialogMessage.setText("First Time Loading... " + percent + "% Done");
			progressBar.setProgress(percent);
		}
	}
	
	void createProgressDialog()
	{	
		progressDialog = new Dialog(activity);
		progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		progressDialog.setContentView(R.layout.loaddialog);
		// The dialog stays up until dismissProgressDialog or dismissAll closes it.
		progressDialog.setCancelable(false); // Disable back button
		progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
	}
	
	public void showDefaultDialog()
	{
		// The constructor has normally built this already; it is rebuilt only if it is null.
		if(defaultDialog == null)
			createDefaultDialog();
		
		try
		{
			if(!defaultDialog.isShowing())
				defaultDialog.show();
		}
		catch (Exception e)
		{
		
		}
	}
	
	public void dismissDefaultDialog()
	{
		try
		{
			if(defaultDialog != null && defaultDialog.isShowing())
				defaultDialog.dismiss();
		}
		catch (Exception e)
		{
			
		}
	}
	
	public void showProgressDialog()
	{
		if(progressDialog == null)
			createProgressDialog();
		
		try
		{
			if(!progressDialog.isShowing())
				progressDialog.show();
		}
		catch (Exception e)
		{
		
		}
	}
	
	public void dismissProgressDialog()
	{
		try
		{
			if(progressDialog != null && progressDialog.isShowing())
				progressDialog.dismiss();
		}
		catch (Exception e)
		{
			
		}
	}
	
	public void dismissAll()
	{
		// Both dismiss calls check for null, so this works even if the progress dialog was never
		// shown.
		dismissProgressDialog();
		dismissDefaultDialog();
	}
}
