package com.torrerio.data;

/**
 * Stand-in for the map SDK's point, in map units.
 */
public class Point2D {
	private double x;
	private double y;

	public Point2D() {
	}

	public Point2D(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	/*
	 * Moves the point in place.
	 */
	public void offset(double dx, double dy) {
		x += dx;
		y += dy;
	}
}
