package com.facebook.ads;

/**
 * Stand-in for Facebook Audience Network's AdListener: a(g) error, a(a_2) loaded, b(a_2) clicked.
 * The stand-in ads never call it.
 */
public interface h {
    void a(g error);

    void a(a_2 ad);

    void b(a_2 ad);
}
