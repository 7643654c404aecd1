package com.torrerio.data;

import java.awt.Color;

/**
 * Stand-in for the map SDK's geometry style: the line colour alone.
 */
public class GeoStyle {
	private Color lineColor = Color.black;

	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}
}
