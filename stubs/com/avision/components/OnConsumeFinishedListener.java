package com.avision.components;

/**
 * Stand-in for the billing helper's consume callback that the app implements.
 */
public interface OnConsumeFinishedListener extends ConsumeListener {
}
