// Stand-in for the missing image-load callback (com.c.a.m) that the bundled ad SDK uses; not part of the sources.
package com.c.a;

public interface m {
    void a();
}
