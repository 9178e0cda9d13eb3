// Stand-in for the Didomi consent SDK's text transformation kind (io.didomi.sdk.x9), as l1 uses it.
package io.didomi.sdk;

public enum x9 {
    NONE
}
