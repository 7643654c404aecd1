/*
 * Checks that the magnifier's own map follows a given centre at the main map's scale times the
 * ratio chosen in its combo box, and that dispose empties the map's tracking layer.
 */
package com.torrerio.samplecode.mapping;

import static org.junit.Assert.assertEquals;

import com.torrerio.data.GeoLine;
import com.torrerio.data.Point2D;
import com.torrerio.data.Workspace;
import com.torrerio.mapping.Map;
import com.torrerio.ui.MapControl;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

/**
 * The magnifier panel, tested on a 100x100 px magnifier of a map with extent (0,0)-(100,100).
 */
public class MapManifierPanelTest {
	private MapManifierPanel panel;
	private Map map;
	private JComboBox comboBoxScale;

	@Before
	public void setUp() throws Exception {
		Workspace workspace = new Workspace();
		workspace.open(getClass().getResource("/workspace.properties").getPath());
		panel = new MapManifierPanel(workspace, "World");
		// Reaches the ratio combo box and the map control by child position, so the tests depend
		// on the panel's layout order.
		comboBoxScale = (JComboBox) ((JPanel) panel.getComponent(1)).getComponent(1);
		MapControl control = (MapControl) panel.getComponent(2);
		// At 100 px over the 100-unit extent, the opened map starts at scale 1.0 and centre
		// (50,50).
		control.setSize(100, 100);
		map = control.getMap();
	}

	private String view() {
		return map.getCenter().getX() + "," + map.getCenter().getY() + " scale " + map.getScale();
	}

	@Test
	public void followsTheMainMapAtTheChosenRatio() {
		// A main scale of 0.5 gives 1.0, so the starting ratio is 2; choosing 2.5 X then gives 0.5
		// x 2.5 = 1.25 at once.
		panel.setMapBounds(new Point2D(40, 60), 0.5);
		assertEquals("40.0,60.0 scale 1.0", view());
		comboBoxScale.setSelectedItem("2.5 X");
		assertEquals("40.0,60.0 scale 1.25", view());
	}

	@Test
	public void aRatioChosenBeforeTheMainMapIsKnownLeavesTheView() {
		// Until setMapBounds supplies a main scale, a new ratio leaves the whole-extent view
		// alone; after it, 0.5 x 4 = 2.0.
		comboBoxScale.setSelectedItem("4 X");
		assertEquals("50.0,50.0 scale 1.0", view());
		panel.setMapBounds(new Point2D(40, 60), 0.5);
		assertEquals("40.0,60.0 scale 2.0", view());
	}

	@Test
	public void disposeReleasesTheMapControl() {
		map.getTrackingLayer().add(new GeoLine(), "");
		panel.dispose();
		assertEquals(0, map.getTrackingLayer().getCount());
	}
}
