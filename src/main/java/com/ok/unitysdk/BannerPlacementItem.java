/*
 * Adds a width and height to a placement, plus their ratio as a float.
 */
package com.ok.unitysdk;

public class BannerPlacementItem extends BasePlacementItem {
    public int width;
    public int height;

    public float getRatio() {
        // Float division, e.g. 320 by 50 gives 6.4.
        return (float) width / height;
    }
}
