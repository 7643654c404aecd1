package com.torrerio.data;

/**
 * Stand-in for the map SDK's rectangle, in map units. Map y grows upwards, so top is the larger y.
 */
public class Rectangle2D {
	private final double left;
	private final double bottom;
	private final double right;
	private final double top;

	public Rectangle2D(Point2D leftBottom, Point2D rightTop) {
		left = leftBottom.getX();
		bottom = leftBottom.getY();
		right = rightTop.getX();
		top = rightTop.getY();
	}

	public double getLeft() {
		return left;
	}

	public double getBottom() {
		return bottom;
	}

	public double getRight() {
		return right;
	}

	public double getTop() {
		return top;
	}

	public boolean contains(Point2D point) {
		return point.getX() >= left && point.getX() <= right && point.getY() >= bottom && point.getY() <= top;
	}
}
