// Stand-in for ReKotlin's StoreSubscriber (org.rekotlin), written from the app's callers. Declared in Java so that
// subscribers may take their selected state as nullable or not.
package org.rekotlin;

public interface StoreSubscriber<S> {
    void newState(S state);
}
