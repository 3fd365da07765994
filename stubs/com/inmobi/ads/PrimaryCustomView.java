// Stand-in for the missing PrimaryCustomView of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

final class PrimaryCustomView extends View {
    PrimaryCustomView(Context context, CustomViewType type) {
        super(context);
    }

    void reset() {
    }
}
