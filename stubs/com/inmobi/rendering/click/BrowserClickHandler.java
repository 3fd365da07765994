// Stand-in for the missing BrowserClickHandler of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.rendering.click;

final class BrowserClickHandler {
    BrowserClickHandler(Object listener) {
    }

    void handle(ClickRequest request) {
    }
}
