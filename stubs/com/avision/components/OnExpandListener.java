package com.avision.components;

/**
 * Part of the component library: the panel listener that the app implements.
 */
public interface OnExpandListener extends ComponentListener {
}
