/*
 * A single callback reporting progress as an int; the range is set by the caller.
 */
package com.galnoto.astrologytools.clickastro;

// Progress Listener
public interface ProgressListener {
    void onProgress(int progress);
}
