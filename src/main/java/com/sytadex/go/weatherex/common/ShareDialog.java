package com.sytadex.go.weatherex.common;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The share screen's message dialog; ShareDialogBuilder makes it.
 */
public class ShareDialog extends AlertDialog {
	ShareDialog(Context context) {
		super(context);
	}
}
