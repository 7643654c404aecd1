/*
 * Drives the eagle-eye panel through its inner map control by dispatching mouse events built in
 * the test, then reads back the red frame on the tracking layer and the centre events that the
 * listener records. Each test opens the "World" map from the test workspace. The tests check that
 * displayRect draws a single, clamped frame and that a press outside the frame asks for a new
 * centre. They also check that a drag started inside moves the frame, and how the cursor and the
 * listener list behave.
 */
package com.torrerio.samplecode.mapping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torrerio.data.GeoLine;
import com.torrerio.data.Point2D;
import com.torrerio.data.Point2Ds;
import com.torrerio.data.Rectangle2D;
import com.torrerio.data.Workspace;
import com.torrerio.mapping.TrackingLayer;
import com.torrerio.ui.MapControl;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The eagle-eye panel, tested on a 100x100 px overview of a map with extent (0,0)-(100,100).
 */
public class MapEagleEyesPanelTest {
	private final Workspace workspace = new Workspace();
	private MapEagleEyesPanel panel;
	private MapControl control;
	/**
	 * Each listener call appends "centre x,y", so a test can compare the whole call history as one
	 * list string.
	 */
	private final List<String> events = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		workspace.open(getClass().getResource("/workspace.properties").getPath());
		panel = new MapEagleEyesPanel(workspace, "World");
		// Child 1 of the panel is taken to be its map control, so every test depends on that child
		// order.
		control = (MapControl) panel.getComponent(1);
		// At 100x100 px over the 100x100 extent, one pixel is one map unit and map y is 100 minus
		// pixel y; for example, pixel (20,80) is map (20,20).
		control.setSize(100, 100);
		panel.addEagleEyeListener(e -> events.add("centre " + e.getMapCenter().getX() + "," + e.getMapCenter().getY()));
	}

	private void mouse(int id, int x, int y) {
		// Builds a plain event with click count 1 and no modifiers, and delivers it through the
		// control so that it reaches any mouse listener registered there.
		control.dispatchEvent(new MouseEvent(control, id, 0, 0, x, y, 1, false));
	}

	private static Rectangle2D rect(double left, double bottom, double right, double top) {
		return new Rectangle2D(new Point2D(left, bottom), new Point2D(right, top));
	}

	/**
	 * Requires exactly one red line on the tracking layer and returns its first part as text: five
	 * points that close the frame back at its start.
	 */
	private String frame() {
		TrackingLayer trackingLayer = control.getMap().getTrackingLayer();
		assertEquals(1, trackingLayer.getCount());
		GeoLine geoLine = trackingLayer.get(0);
		assertEquals(Color.red, geoLine.getStyle().getLineColor());
		Point2Ds points = geoLine.getPart(0);
		String text = "";
		for (int i = 0; i < points.getCount(); i++) {
			text += "(" + points.getItem(i).getX() + "," + points.getItem(i).getY() + ")";
		}
		return text;
	}

	@Test
	public void opensTheMapAtItsWholeExtent() {
		Point2D point = control.getMap().pixelToMap(new Point(50, 50));
		assertEquals("50.0,50.0", point.getX() + "," + point.getY());
	}

	@Test
	public void displayRectDrawsOneFrameHeldInsideAndKeepsTheUnclampedBounds() {
		panel.displayRect(rect(0, 0, 10, 10));
		// The second call replaces the first frame. Left -10, bottom -10 and top 120 are pulled in
		// to 2, 2 and 98, while right 50 stays. The press at pixel (1,1), which is map (1,99),
		// still counts as inside the unclamped bounds and fires nothing.
		panel.displayRect(rect(-10, -10, 50, 120));
		assertEquals("(2.0,98.0)(50.0,98.0)(50.0,2.0)(2.0,2.0)(2.0,98.0)", frame());
		mouse(MouseEvent.MOUSE_PRESSED, 1, 1);
		assertTrue(events.isEmpty());
	}

	@Test
	public void pressOutsideTheFrameCentresThereAndInsideFiresNothing() {
		panel.displayRect(rect(10, 10, 30, 40));
		// Map (20,20) lies inside the frame; map (70,80), from pixel (70,20), lies outside and
		// yields a centre event there.
		mouse(MouseEvent.MOUSE_PRESSED, 20, 80);
		assertTrue(events.isEmpty());
		mouse(MouseEvent.MOUSE_PRESSED, 70, 20);
		assertEquals("[centre 70.0,80.0]", events.toString());
	}

	@Test
	public void dragFromInsideMovesTheFrameAndFromOutsideChangesNothing() {
		panel.displayRect(rect(10, 10, 30, 40));
		mouse(MouseEvent.MOUSE_PRESSED, 20, 80);
		// Dragging from map (20,20) to (25,22) shifts the frame by (5,2), to centre (25,27); the
		// second, zero-length drag fires that same centre again.
		mouse(MouseEvent.MOUSE_DRAGGED, 25, 78);
		mouse(MouseEvent.MOUSE_DRAGGED, 25, 78);
		assertEquals("(15.0,42.0)(35.0,42.0)(35.0,12.0)(15.0,12.0)(15.0,42.0)", frame());
		assertEquals("[centre 25.0,27.0, centre 25.0,27.0]", events.toString());
		// Map (80,80) is outside the frame, so this press starts no drag; the later drag fires
		// nothing, resets the cursor to default and leaves the frame as it was.
		mouse(MouseEvent.MOUSE_PRESSED, 80, 20);
		events.clear();
		control.setCursor(MapControl.Cursors.getMove());
		mouse(MouseEvent.MOUSE_DRAGGED, 85, 20);
		assertTrue(events.isEmpty());
		assertEquals(Cursor.DEFAULT_CURSOR, control.getCursor().getType());
		assertEquals("(15.0,42.0)(35.0,42.0)(35.0,12.0)(15.0,12.0)(15.0,42.0)", frame());
	}

	@Test
	public void cursorShowsMoveOverTheFrameOnly() {
		panel.displayRect(rect(10, 10, 30, 40));
		// The cursor shows move over map (20,20), inside the frame, and default over map (70,80);
		// a release inside sets the move cursor again.
		mouse(MouseEvent.MOUSE_MOVED, 20, 80);
		assertEquals(Cursor.MOVE_CURSOR, control.getCursor().getType());
		mouse(MouseEvent.MOUSE_MOVED, 70, 20);
		assertEquals(Cursor.DEFAULT_CURSOR, control.getCursor().getType());
		mouse(MouseEvent.MOUSE_RELEASED, 20, 80);
		assertEquals(Cursor.MOVE_CURSOR, control.getCursor().getType());
	}

	@Test
	public void listenersAreCalledOnceEachInTheOrderAdded() {
		MapEagleEyesPanel fresh = new MapEagleEyesPanel(workspace, "World");
		EagleEyeListener first = e -> events.add("first");
		EagleEyeListener second = e -> events.add("second");
		// Removing an absent listener, re-adding one already present, or removing a distinct
		// lambda with the same body changes nothing, so the fire reaches first and second once
		// each.
		fresh.removeEagleEyeListener(first);
		fresh.addEagleEyeListener(first);
		fresh.addEagleEyeListener(second);
		fresh.addEagleEyeListener(first);
		fresh.removeEagleEyeListener(e -> events.add("never added"));
		fresh.fireEagleEyeChanged(new EagleEyeEvent(fresh, new Point2D()));
		assertEquals("[first, second]", events.toString());
	}

	@Test
	public void disposeReleasesTheMapControl() {
		panel.displayRect(rect(10, 10, 30, 40));
		// After dispose, the frame drawn on the tracking layer is gone.
		panel.dispose();
		assertEquals(0, control.getMap().getTrackingLayer().getCount());
	}
}
