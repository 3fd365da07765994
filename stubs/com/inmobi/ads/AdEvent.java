// Stand-in for the missing AdEvent of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

enum AdEvent {
    AD_EVENT_ENTER_FULLSCREEN,
    AD_EVENT_EXIT_FULLSCREEN,
    AD_EVENT_VIDEO_RESUME_INLINE,
    AD_EVENT_CLOSED
}
