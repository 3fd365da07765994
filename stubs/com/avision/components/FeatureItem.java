package com.avision.components;

/**
 * Part of the component library: a feature line of an in-app product.
 */
public class FeatureItem implements InAppFeature {
    private String name = "";
    private String detail = "";

    public void setFeatureText(String name) {
        this.name = name;
    }

    public void setText(String detail) {
        this.detail = detail;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDetail() {
        return detail;
    }
}
