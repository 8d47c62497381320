package com.calrerel.android.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A plain alert with one button. With finishActivity the activity ends when it is closed.
 */
public class AppAlertDialog {

	public static void showAlertDialog(final Activity activity, String title, String message, String buttonText, final boolean finishActivity) {
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(buttonText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						if (finishActivity) {
							activity.finish();
						}
					}
				})
				.show();
	}
}
