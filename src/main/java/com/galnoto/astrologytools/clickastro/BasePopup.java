/*
 * Wraps a PopupWindow built from the given context, with OutsideTouchListener as its touch
 * interceptor so that a touch outside dismisses it. A subclass must call setContentView before
 * prepare, which throws otherwise. prepare then sets the background, a wrap-content size, focus
 * and outside touch, and applies the content view again.
 */
package com.galnoto.astrologytools.clickastro;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class BasePopup {

	protected View contentView;
	protected WindowManager windowManager;
	protected PopupWindow popupWindow;
	protected Drawable background = null;
	protected Context context;

	public BasePopup(Context context) {
		this.context = context;

		popupWindow = new PopupWindow(context);
		popupWindow.setTouchInterceptor(new OutsideTouchListener(this));

		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
	}

	protected void onDismiss() { }

	protected final void prepare() {
		if (contentView == null) {
			throw new IllegalStateException("setContentView was not called with a view to display.");
		}

		// With no background given, an empty BitmapDrawable is installed, since PopupWindow needs
		// some background for outside touches to dismiss it on older Android versions.
		if (background == null) {
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
		} else {
			popupWindow.setBackgroundDrawable(background);
		}

		popupWindow.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);

		popupWindow.setContentView(contentView);
	}

	public final void setContentView(View contentView) {
		this.contentView = contentView;
		popupWindow.setContentView(contentView);
	}

	public final void dismiss() {
		popupWindow.dismiss();
	}
}
