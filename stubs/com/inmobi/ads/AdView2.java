// Stand-in for the missing AdView2 of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.os.Handler;

class AdView2 {
    static final String TAG = AdView2.class.getSimpleName();
    Handler handler;
}
