package com.torrerio.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the map SDK's ordered point collection.
 */
public class Point2Ds {
	private final List<Point2D> points = new ArrayList<Point2D>();

	public void add(Point2D point) {
		points.add(point);
	}

	public int getCount() {
		return points.size();
	}

	public Point2D getItem(int index) {
		return points.get(index);
	}
}
