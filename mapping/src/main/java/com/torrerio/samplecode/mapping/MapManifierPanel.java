/*
 * Shows a second MapControl that follows a main map's center at a larger scale. The main map's
 * center and scale reach it through setMapBounds, are stored in fields, and are applied by
 * zoomForView. A change in the combo box also calls zoomForView, which reuses the last stored
 * center and scale with the newly chosen multiplier.
 */
package com.torrerio.samplecode.mapping;

import com.torrerio.data.Point2D;
import com.torrerio.data.Workspace;
import com.torrerio.ui.InteractionMode;
import com.torrerio.ui.MapControl;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.BoxLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * 功能描述：地图放大镜，使用了 MapControl 的 CustomAll 交互模式。
 */
public class MapManifierPanel extends JPanel {
	private MapControl manifierMapCtrl;        // 放大镜MapControl
	private JComboBox comboBoxScale;        // 放大镜倍数
	private Point2D mainMapCenter; // 主地图中心点
	/**
	 * Holds 0 until setMapBounds is first called, so a multiplier picked before then yields a
	 * scale of 0.
	 */
	private double mainMapScale;   // 主地图比例尺

	public MapManifierPanel(Workspace workspace, String mapName) {
		this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		this.add(new JLabel("放大镜"));
		this.add(getComboBoxPanel());

		// 初始化放大镜 MapControl、关联工作空间，设置为 CUSTOMALL 交互模式
		manifierMapCtrl = new MapControl(workspace);
		this.add(manifierMapCtrl);
		manifierMapCtrl.getMap().open(mapName);
		manifierMapCtrl.setInteractionMode(InteractionMode.CUSTOMALL);
	}

	/**
	 * 同步主地图与放大镜的中心点和比例尺
	 *
	 * @param mapCenter 主地图中心位置点
	 * @param dScale    主地图比例尺
	 */
	public void setMapBounds(Point2D mapCenter, Double dScale) {
		this.mainMapCenter = mapCenter;
		// dScale is auto-unboxed here, so passing null throws NullPointerException before any zoom
		// happens.
		this.mainMapScale = dScale;
		zoomForView();
	}

	private JPanel getComboBoxPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.X_AXIS));
		panel.add(new JLabel("放大比例："));
		comboBoxScale = new JComboBox();
		comboBoxScale.addItem("2 X");
		comboBoxScale.addItem("2.5 X");
		comboBoxScale.addItem("3 X");
		comboBoxScale.addItem("4 X");
		// The index is set before the listener is attached, so no zoomForView runs during
		// construction, before manifierMapCtrl exists.
		comboBoxScale.setSelectedIndex(0);
		comboBoxScale.addItemListener(new ItemListener() {
			@Override
			public void itemStateChanged(ItemEvent e) {
				// Swing sends both a DESELECTED and a SELECTED event per change, so this runs
				// twice with the same result.
				zoomForView();
			}
		});
		panel.add(comboBoxScale);
		return panel;
	}

	/**
	 * 根据主视图放大比例，设置放大镜的缩放
	 */
	private void zoomForView() {
		manifierMapCtrl.getMap().setCenter(mainMapCenter);
		int index = comboBoxScale.getSelectedIndex();
		double dScale = mainMapScale;
		// Cases follow the item order in getComboBoxPanel, and no selection (-1) keeps the main
		// scale. Example: a main scale of 0.0001 with "2.5 X" gives 0.00025.
		switch (index) {
			case 0:
				dScale = mainMapScale * 2;
				break;
			case 1:
				dScale = mainMapScale * 2.5;
				break;
			case 2:
				dScale = mainMapScale * 3;
				break;
			case 3:
				dScale = mainMapScale * 4;
				break;
			default:
				break;
		}
		// The scale is applied after the center is set, and refresh then redraws the magnifier
		// with both.
		manifierMapCtrl.getMap().setScale(dScale);
		manifierMapCtrl.getMap().refresh();
	}

	public void dispose() {
		this.manifierMapCtrl.dispose();
	}
}
