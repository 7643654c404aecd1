package com.torrerio.mapping;

import com.torrerio.data.Point2D;
import com.torrerio.data.Rectangle2D;
import com.torrerio.data.Workspace;

import java.awt.Component;
import java.awt.Point;

/**
 * Stand-in for the map SDK's map: the opened map's extent and the view, the map rectangle that
 * fills its control, pixel (0,0) at its left-top. Scale is the control's width in pixels over the
 * view's width in map units.
 */
public class Map {
	private static final Rectangle2D EMPTY = new Rectangle2D(new Point2D(), new Point2D());
	private final Workspace workspace;
	private final Component control;
	private final TrackingLayer trackingLayer = new TrackingLayer();
	private Rectangle2D extent = EMPTY;
	private Rectangle2D view = EMPTY;

	public Map(Workspace workspace, Component control) {
		this.workspace = workspace;
		this.control = control;
	}

	/*
	 * Opens the named map at its whole extent; a name the workspace lacks leaves an empty map.
	 */
	public boolean open(String mapName) {
		Rectangle2D mapExtent = workspace.getMapExtent(mapName);
		extent = mapExtent == null ? EMPTY : mapExtent;
		view = extent;
		return mapExtent != null;
	}

	public void close() {
		extent = EMPTY;
		view = EMPTY;
		trackingLayer.clear();
	}

	public void viewEntire() {
		view = extent;
	}

	public Rectangle2D getViewBounds() {
		return view;
	}

	public Point2D getCenter() {
		return new Point2D((view.getLeft() + view.getRight()) / 2, (view.getBottom() + view.getTop()) / 2);
	}

	/*
	 * Moves the view, keeping its size; a null centre leaves it as it is.
	 */
	public void setCenter(Point2D center) {
		if (center != null) {
			setView(center, view.getRight() - view.getLeft(), view.getTop() - view.getBottom());
		}
	}

	public double getScale() {
		return control.getWidth() / (view.getRight() - view.getLeft());
	}

	/*
	 * Resizes the view about its centre; a scale that is not positive leaves it as it is.
	 */
	public void setScale(double scale) {
		if (scale > 0) {
			setView(getCenter(), control.getWidth() / scale, control.getHeight() / scale);
		}
	}

	private void setView(Point2D center, double width, double height) {
		view = new Rectangle2D(new Point2D(center.getX() - width / 2, center.getY() - height / 2),
				new Point2D(center.getX() + width / 2, center.getY() + height / 2));
	}

	public Point2D pixelToMap(Point point) {
		return new Point2D(view.getLeft() + point.x * (view.getRight() - view.getLeft()) / control.getWidth(),
				view.getTop() - point.y * (view.getTop() - view.getBottom()) / control.getHeight());
	}

	public Point mapToPixel(Point2D point) {
		return new Point((int) Math.round((point.getX() - view.getLeft()) * control.getWidth() / (view.getRight() - view.getLeft())),
				(int) Math.round((view.getTop() - point.getY()) * control.getHeight() / (view.getTop() - view.getBottom())));
	}

	public TrackingLayer getTrackingLayer() {
		return trackingLayer;
	}

	public void refreshTrackingLayer() {
		control.repaint();
	}

	public void refresh() {
		control.repaint();
	}
}
