package com.torrerio.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's line geometry: its parts, each a run of points, and its style.
 */
public class GeoLine {
	private final List<Point2Ds> parts = new ArrayList<Point2Ds>();
	private GeoStyle style = new GeoStyle();

	public void addPart(Point2Ds part) {
		parts.add(part);
	}

	public int getPartCount() {
		return parts.size();
	}

	public Point2Ds getPart(int index) {
		return parts.get(index);
	}

	public GeoStyle getStyle() {
		return style;
	}

	public void setStyle(GeoStyle style) {
		this.style = style;
	}
}
