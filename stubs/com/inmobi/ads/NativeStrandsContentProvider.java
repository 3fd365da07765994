// Stand-in for the missing NativeStrandsContentProvider of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

final class NativeStrandsContentProvider {
    ContainerAsset getContainer(int position) {
        return null;
    }

    int getCount() {
        return 0;
    }
}
