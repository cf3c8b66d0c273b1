/*
 * Contract that each ad format implements: load an ad, show it, and report readiness.
 */
package com.zj.admod.base;

public abstract class AdAdapter {
    protected abstract void load();
    protected abstract void show();
    protected abstract boolean isReady();
}
