/*
 * Mutable holder for two feature flags, immersive mode and zoom animation, read and replaced
 * through plain getters and setters with no validation or side effects.
 */
package com.callavio.kannadastatus.ui.zoomy;

public class ZoomyConfig {

    /**
     * Both flags start true, so a new instance has each feature on until a setter turns it off.
     */
    private boolean immersiveModeEnabled = true;
    private boolean zoomAnimationEnabled = true;

    public boolean isImmersiveModeEnabled() {
        return immersiveModeEnabled;
    }

    public boolean isZoomAnimationEnabled() {
        return zoomAnimationEnabled;
    }

    public void setImmersiveModeEnabled(boolean immersiveModeEnabled) {
        this.immersiveModeEnabled = immersiveModeEnabled;
    }

    public void setZoomAnimationEnabled(boolean zoomAnimationEnabled) {
        this.zoomAnimationEnabled = zoomAnimationEnabled;
    }
}
