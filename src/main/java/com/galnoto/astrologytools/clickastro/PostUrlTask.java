package com.galnoto.astrologytools.clickastro;

/**
 * Posts the install referrer that it carries to the app's server, off the main thread.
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
		java.util.Map<String, String> form = new java.util.HashMap<String, String>();
		form.put("referrer", url);
		new Thread(new HttpPostTask(SCMainActivity.getBaseUrl() + SCMainActivity.getStatsPath() + "rt="
				+ AppUtils.encode("INSTALL-REFERRER") + "&device_id=" + DeviceInfo.deviceId, form)).start();
	}

}
