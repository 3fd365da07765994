/*
 * Runnable that calls the placement's handleLoadComplete when run.
 */
package com.inmobi.ads;

final class LoadCompleteTask implements Runnable {
	final AdPlacement owner;
	
	LoadCompleteTask(final AdPlacement owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() {
		owner.handleLoadComplete();
	}
}
