package com.galnoto.astrologytools.clickastro;

/**
 * Runnable carrying a URL. run only builds a string that is then discarded, so nothing is sent.
 */
final class PostUrlTask implements Runnable
{
	final InstallReceiver receiver;
	final String url;
	PostUrlTask(InstallReceiver installReceiver, String url2) 
	{
	this.receiver = installReceiver;
	url = url2;
	}
	public void run() {
		new StringBuilder("URL Post").append(url);
	}

}
