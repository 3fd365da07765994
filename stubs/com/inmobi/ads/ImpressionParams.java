// Stand-in for the missing ImpressionParams of the bundled ad SDK (not part of the sources); no ad service is rebuilt.
package com.inmobi.ads;

class ImpressionParams {
}
