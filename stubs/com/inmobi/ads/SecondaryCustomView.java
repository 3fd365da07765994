// Stand-in for the missing SecondaryCustomView of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.content.Context;
import android.view.View;

final class SecondaryCustomView extends View {
    SecondaryCustomView(Context context, CustomViewType type) {
        super(context);
    }
}
