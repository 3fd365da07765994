package com.inmobi.ads;

import android.app.Activity;
import android.view.View;

import java.util.Map;

/**
 * Defines an interface for an adapter that allows creating a bridge 
 * between an ad request and a respective renderer.
 * 
 */
public interface AdAdapter {
	/**
	 * Starts fetching the ad. Callers check isLoaded() before show() so that show() is not called
	 * on an ad whose assets have not arrived.
	 */
	void load();

	/**
	 * Loads the ad assets into the UI.
	 */
	void show();

	/**
	 * Destroys the ad assets.
	 */
	void destroy();

	/**
	 * Returns the ad request.
	 */
	AdRequest getAdRequest();

	/**
	 * Describes the ad type.
	 */
	AdMarkupType getAdUnit();

	/**
	 * Sets the activity for full screen.
	 */
	void setFullScreenActivityContext(Activity activity);

	/**
	 * Sets the requested screen orientation.
	 */
	void setRequestedScreenOrientation();

	/**
	 * Returns if the current ad is loaded or not.
	 */
	boolean isLoaded();

	/**
	 * Returns the ad view.
	 */
	View getView();

	/**
	 * Returns the renderer configuration.
	 */
	RendererHolder getAdConfig();

	/**
	 * Returns the ad content.
	 */
	ViewAsset getAdContent();

	/**
	 * Forwards a numeric event type with optional parameters to the adapter; the meaning of each
	 * event type is left to the implementation.
	 */
	void notifyEvent(int eventType, Map<String, Object> params);

	/**
	 * Returns the ad object.
	 */
	Object getAdObject();

}
