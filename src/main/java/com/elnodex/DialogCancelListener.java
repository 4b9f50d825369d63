/*
 * Button handler that does nothing, so the photo selection and select mode stay as they were.
 */
package com.elnodex;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
	private final PhotoActivity activity;

	DialogCancelListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 不做任何操作
	}
}
