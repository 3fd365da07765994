package com.galnoto.astrologytools.clickastro;

/**
 * A saved chart's row: its file name and a line about the person.
 */
final class FileEntry {
    private final String name;
    private final String details;

    /**
     * Both values are kept as given; neither is checked for null.
     */
    FileEntry(String name, String details) {
        this.name = name;
        this.details = details;
    }

    String getName() {
        return name;
    }

    String getDetails() {
        return details;
    }
}
