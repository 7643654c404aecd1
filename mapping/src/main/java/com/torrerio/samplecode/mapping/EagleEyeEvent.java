/*
 * Carries the map-coordinate center picked in the overview panel to listeners, with the panel as
 * the event source.
 */
package com.torrerio.samplecode.mapping;

import com.torrerio.data.Point2D;

import java.util.EventObject;

public class EagleEyeEvent extends EventObject {
    private Point2D mapCenter;

    public EagleEyeEvent(Object source, Point2D mapCenter) {
	super(source);
	this.mapCenter = mapCenter;
    }
    
    public Point2D getMapCenter() {
	return mapCenter;
    }
}
