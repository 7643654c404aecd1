package com.torrerio.ui;

/**
 * Stand-in for the map SDK's interaction modes; CUSTOMALL leaves every mouse event to the caller.
 */
public enum InteractionMode {
	CUSTOMALL
}
