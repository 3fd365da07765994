/*
 * Kinds of view element, from the root container and horizontal decks down to text, button, image,
 * video and timer views.
 */
package com.inmobi.ads;

enum ViewElementType {
    ROOT_CONTAINER,
    SCROLLABLE_DECK_HORIZONTAL_PAGED,
    SCROLLABLE_DECK_HORIZONTAL_FREE,
    CONTAINER,
    TEXT,
    BUTTON,
    IMAGE,
    VIDEO,
    TIMER
}
