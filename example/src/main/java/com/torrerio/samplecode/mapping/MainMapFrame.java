package com.torrerio.samplecode.mapping;

import com.torrerio.data.Workspace;
import com.torrerio.mapping.Map;
import com.torrerio.ui.MapControl;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Example main window: a main map with the eagle-eye and magnifier panels beside it.
 * Arguments: the workspace file and the map name.
 */
public class MainMapFrame {
	public static void main(String[] args) throws Exception {
		Workspace workspace = new Workspace();
		workspace.open(args[0]);
		SwingUtilities.invokeLater(() -> show(workspace, args[1]));
	}

	private static void show(Workspace workspace, String mapName) {
		MapControl mainMapCtrl = new MapControl(workspace);
		mainMapCtrl.setPreferredSize(new Dimension(400, 400));
		Map mainMap = mainMapCtrl.getMap();
		mainMap.open(mapName);
		MapEagleEyesPanel eagleEyesPanel = new MapEagleEyesPanel(workspace, mapName);
		MapManifierPanel manifierPanel = new MapManifierPanel(workspace, mapName);

		// Whenever the main map's view changes, the overview and the magnifier follow it.
		Runnable viewChanged = () -> {
			eagleEyesPanel.displayRect(mainMap.getViewBounds());
			manifierPanel.setMapBounds(mainMap.getCenter(), mainMap.getScale());
			mainMap.refresh();
		};
		eagleEyesPanel.addEagleEyeListener(e -> {
			mainMap.setCenter(e.getMapCenter());
			viewChanged.run();
		});

		JPanel sidePanel = new JPanel(new GridLayout(2, 1));
		sidePanel.add(eagleEyesPanel);
		sidePanel.add(manifierPanel);
		JFrame frame = new JFrame("Eagle eye and magnifier");
		frame.add(mainMapCtrl);
		frame.add(sidePanel, BorderLayout.EAST);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.pack();
		frame.setVisible(true);

		// The main map starts at twice its whole-extent scale, so the frame is smaller than the overview.
		mainMap.setScale(mainMap.getScale() * 2);
		viewChanged.run();
	}
}
