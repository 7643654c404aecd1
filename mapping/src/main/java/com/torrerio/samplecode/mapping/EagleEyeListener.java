/*
 * Callback invoked with each EagleEyeEvent that the overview panel fires.
 */
package com.torrerio.samplecode.mapping;

import java.util.EventListener;

public interface EagleEyeListener extends EventListener {
    void eagleEyeChanged(EagleEyeEvent eagleEyeEvent);
}
