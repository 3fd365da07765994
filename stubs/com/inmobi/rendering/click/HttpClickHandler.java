// Stand-in for the missing HttpClickHandler of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.rendering.click;

final class HttpClickHandler {
    HttpClickHandler(Object listener) {
    }

    void handle(ClickRequest request) {
    }
}
