package com.torrerio.ui;

import com.torrerio.data.GeoLine;
import com.torrerio.data.Point2D;
import com.torrerio.data.Point2Ds;
import com.torrerio.data.Workspace;
import com.torrerio.mapping.Map;
import com.torrerio.mapping.TrackingLayer;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.JComponent;

/**
 * Stand-in for the map SDK's map control. It draws no map data: only a line with its view's centre
 * and scale, and the tracking layer's lines. It has no mouse handling of its own, so every mouse
 * event goes to its listeners.
 */
public class MapControl extends JComponent {
	private final Map map;

	public MapControl(Workspace workspace) {
		map = new Map(workspace, this);
		setPreferredSize(new Dimension(200, 200));
	}

	public Map getMap() {
		return map;
	}

	public void setInteractionMode(InteractionMode interactionMode) {
	}

	public void dispose() {
		map.close();
	}

	@Override
	protected void paintComponent(Graphics g) {
		g.setColor(Color.white);
		g.fillRect(0, 0, getWidth(), getHeight());
		Point2D center = map.getCenter();
		g.setColor(Color.black);
		g.drawString(String.format("centre (%.1f, %.1f) scale %.3f", center.getX(), center.getY(), map.getScale()), 4, 14);
		TrackingLayer trackingLayer = map.getTrackingLayer();
		for (int i = 0; i < trackingLayer.getCount(); i++) {
			GeoLine geoLine = trackingLayer.get(i);
			g.setColor(geoLine.getStyle().getLineColor());
			for (int part = 0; part < geoLine.getPartCount(); part++) {
				Point2Ds points = geoLine.getPart(part);
				for (int j = 1; j < points.getCount(); j++) {
					Point from = map.mapToPixel(points.getItem(j - 1));
					Point to = map.mapToPixel(points.getItem(j));
					g.drawLine(from.x, from.y, to.x, to.y);
				}
			}
		}
	}

	/**
	 * The cursors the map control offers.
	 */
	public static class Cursors {
		public static Cursor getMove() {
			return Cursor.getPredefinedCursor(Cursor.MOVE_CURSOR);
		}

		public static Cursor getArrow() {
			return Cursor.getDefaultCursor();
		}
	}
}
