/*
 * Runnable that requests regeneration of one purchased report. It reads the order id and email
 * from that entry's developerPayload and sends them, together with the device id, in a REGENERATE
 * request through Localizer.localize. It then shows a success or failure message. If any step
 * throws, run returns without hiding the progress indicator.
 */
package com.galnoto.astrologytools.clickastro;

final class ReportRegenerator implements Runnable {
	ReportRegenerator(final BuyingHistory paramBuyingHistory, final int paramInt) {
		this.history = paramBuyingHistory;
		this.position = paramInt;
	}

	public final void run() {
		try {
			String orderId = HoroscopeView.getTimestamp(this.history.getHistoryEntry(this.position).getString("developerPayload"));
			String email = HoroscopeView.getSuffix(this.history.getHistoryEntry(this.position).getString("developerPayload"));

			String response = Localizer.localize(SCMainActivity.getServerUrl()+ SCMainActivity.getServicePath()+ "?t=REGENERATE&oid="
							+ orderId + "&device_id=" + DeviceInfo.deviceId + "&em=" + email, this.history);
			// Any response that contains "SUCCESS" anywhere counts as success.
			if(response.contains("SUCCESS")) {
				this.history.showMessage("Report regenerate request sent!\n" + "Pay Id : "
						+ orderId);
			} else {
				this.history.showMessage("Unable to regenerate report. Please try after some time\n");
			}
			
			AppUtils.hideProgress();
		} catch (final Exception localException) {
		}
	}

	final BuyingHistory history;
	final int position;
}
