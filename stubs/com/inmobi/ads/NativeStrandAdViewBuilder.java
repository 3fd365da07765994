// Stand-in for the missing NativeStrandAdViewBuilder of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

import android.content.Context;
import android.view.ViewGroup;

final class NativeStrandAdViewBuilder {
    Context getContext() {
        return null;
    }

    ViewGroup buildContainerView(ViewGroup parent, ContainerAsset asset) {
        return null;
    }

    void populateContainerView(ViewGroup containerView, ContainerAsset asset) {
    }
}
