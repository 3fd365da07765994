package com.avision.components;

/**
 * Part of the component library: one section of the free report.
 */
public final class Section {
    private final String id;
    private final String title;
    private final String preview;
    private final String content;
    private final String itemData;

    Section(String id, String title, String preview, String content, String itemData) {
        this.id = id;
        this.title = title;
        this.preview = preview;
        this.content = content;
        this.itemData = itemData;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPreview() {
        return preview;
    }

    public String getContent() {
        return content;
    }

    /** The section's items, as markup for ViewFactory.parse. */
    public String getItemData() {
        return itemData;
    }
}
