package com.torrerio.mapping;

import com.torrerio.data.GeoLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's tracking layer: the geometries drawn over the map, kept in order.
 */
public class TrackingLayer {
	private final List<GeoLine> geometries = new ArrayList<GeoLine>();

	public void add(GeoLine geometry, String tag) {
		geometries.add(geometry);
	}

	public void clear() {
		geometries.clear();
	}

	public int getCount() {
		return geometries.size();
	}

	public GeoLine get(int index) {
		return geometries.get(index);
	}
}
