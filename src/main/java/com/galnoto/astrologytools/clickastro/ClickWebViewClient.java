/*
 * Subclasses WebViewClient with no overrides, so it keeps the base class behaviour.
 */
package com.galnoto.astrologytools.clickastro;

import android.webkit.WebViewClient;

public class ClickWebViewClient extends WebViewClient {
}
