/*
 * Receives one of four swipe direction codes, 1 to 4.
 */
package com.galnoto.astrologytools.clickastro;

interface SwipeListener
{

	void onSwipe(int mode);

}
