// Stand-in for the missing NativeStrandContainerLayout of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

final class NativeStrandContainerLayout extends FrameLayout {
    NativeStrandContainerLayout(Context context) {
        super(context);
    }
}
