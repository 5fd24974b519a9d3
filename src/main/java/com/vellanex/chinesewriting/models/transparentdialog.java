package com.vellanex.chinesewriting.models;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ImageView;

/** A dialog on a transparent window that shows one drawable while the app waits. */
public class transparentdialog extends Dialog {

	public transparentdialog(Context context, int drawable) {
		super(context);
		// Must come before setContentView; Android throws if a feature is requested after content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Without it, the default dialog frame shows around the image.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		ImageView image = new ImageView(context);
		image.setImageResource(drawable);
		setContentView(image);
	}
}
