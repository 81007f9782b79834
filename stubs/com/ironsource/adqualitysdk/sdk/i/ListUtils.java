// Stand-in for a package-private class of the ironSource ad quality SDK (not served): only the
// members that the four orphaned fragments in src/main/java call, so that they compile.
package com.ironsource.adqualitysdk.sdk.i;

import java.util.ArrayList;
import java.util.List;

final class ListUtils {
    static <E> List<E> merge(List<E> first, List<E> second) {
        List<E> merged = new ArrayList<E>(first);
        merged.addAll(second);
        return merged;
    }
}
