/*
 * Collects a message resource id and one positive button, with its text id and listener, then
 * makes a ShareDialog from them in create.
 */
package com.sytadex.go.weatherex.common;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Builds a ShareDialog with a message and one positive button.
 */
public class ShareDialogBuilder {
	private final Context context;
	private int messageId;
	private int positiveTextId;
	private DialogInterface.OnClickListener positiveListener;

	public ShareDialogBuilder(Context context) {
		this.context = context;
	}

	public ShareDialogBuilder setMessage(int resId) {
		messageId = resId;
		return this;
	}

	public ShareDialogBuilder setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
		positiveTextId = resId;
		positiveListener = listener;
		return this;
	}

	/**
	 * Call setMessage and setPositiveButton first, because create resolves both ids through
	 * getText. Each call to create makes a new dialog.
	 */
	public ShareDialog create() {
		ShareDialog dialog = new ShareDialog(context);
		dialog.setMessage(context.getText(messageId));
		dialog.setButton(DialogInterface.BUTTON_POSITIVE, context.getText(positiveTextId), positiveListener);
		return dialog;
	}
}
