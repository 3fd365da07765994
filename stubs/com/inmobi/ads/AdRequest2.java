// Stand-in for the missing AdRequest2 of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

class AdRequest2 {
}
