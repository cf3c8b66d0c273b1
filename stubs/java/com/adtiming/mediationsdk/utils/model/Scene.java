// Stand-in for the AdTiming mediation SDK (no ad server here): no ad is ever available.
package com.adtiming.mediationsdk.utils.model;

/** A placement scene an ad is shown in. */
public class Scene {
    private final int id;

    public Scene(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}
