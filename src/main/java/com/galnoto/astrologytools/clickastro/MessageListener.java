/*
 * Callbacks for a success message, an error message, and completion.
 */
package com.galnoto.astrologytools.clickastro;

// Message Listener
public interface MessageListener {
    void onSuccess(String msg);
    void onError(String msg);
    void onDone();    
}
