/*
 * Plain holder pairing a placement's name with its placementId; both fields are public and start
 * null.
 */
package com.ok.unitysdk;

public class BasePlacementItem {
    public String name;
    public String placementId;
}
