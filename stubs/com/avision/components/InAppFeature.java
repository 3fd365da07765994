package com.avision.components;

/**
 * Part of the component library: a feature line of an in-app product, by name or by detail.
 */
public interface InAppFeature {
    String getName();

    String getDetail();
}
