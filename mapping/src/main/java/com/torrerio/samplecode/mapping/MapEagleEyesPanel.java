/*
 * Shows a whole-extent overview map in a MapControl and draws a red outline on its tracking layer
 * for an extent supplied through displayRect. Pressing outside the outline fires an event centered
 * on the clicked map point. Dragging from inside it shifts the outline by the mouse delta, redraws
 * it and fires its new center. A press must come before a drag, because the drag reads the pixel
 * origin that the press records. displayRect must set the rectangle before mouse events arrive,
 * since every containment test reads it.
 */
package com.torrerio.samplecode.mapping;

import com.torrerio.data.GeoLine;
import com.torrerio.data.GeoStyle;
import com.torrerio.data.Point2D;
import com.torrerio.data.Point2Ds;
import com.torrerio.data.Rectangle2D;
import com.torrerio.data.Workspace;
import com.torrerio.mapping.TrackingLayer;
import com.torrerio.ui.InteractionMode;
import com.torrerio.ui.MapControl;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;

/*
 * 鹰眼图的实现
 */
public class MapEagleEyesPanel extends JPanel {
	private MapControl eagleEyeMapCtrl;// 鹰眼图
	/**
	 * Stored in map coordinates without the edge clipping that displayRect applies to the drawn
	 * outline.
	 */
	private Rectangle2D rectMapViewBouds;// 鹰眼矩形显示的地图区域
	/**
	 * Pixel position of the last press or drag step, which is the base for the next drag delta.
	 */
	private Point pointOrigin;// 记录鼠标点下时的位置
	/**
	 * Created on the first registration, so null means nobody has registered.
	 */
	Vector eagleEyeListeners; // 用于接收发生事件的监听器

	public MapEagleEyesPanel(Workspace workspace, String mapName) {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(new JLabel("鹰眼图"));
		eagleEyeMapCtrl = new MapControl(workspace);
		add(eagleEyeMapCtrl);
		eagleEyeMapCtrl.getMap().open(mapName);
		eagleEyeMapCtrl.getMap().viewEntire();

		initEagleMap();
	}

	private void initEagleMap() {

		// 设置mapControl的事件响应方式
		eagleEyeMapCtrl.setInteractionMode(InteractionMode.CUSTOMALL);

		// 添加鼠标监听事件，使用户可以通过鼠标拖动鹰眼图中视野窗口
		eagleEyeMapCtrl.addMouseListener(new MouseAdapter() {

			@Override
			public void mousePressed(MouseEvent e) {
				// Records the drag origin, and recenters only when the press falls outside the
				// outline.
				moveRectTo(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				setCursorStyle(e);
			}

		});

		eagleEyeMapCtrl.addMouseMotionListener(new MouseMotionAdapter() {

			public void mouseDragged(MouseEvent e) {
				dragRectWith(e);

			}

			public void mouseMoved(MouseEvent e) {
				setCursorStyle(e);
			}
		});
	}

	/*
	 * 改变鼠标样式
	 */
	private void setCursorStyle(MouseEvent e) {
		if (isCursorInRect(e)) {
			eagleEyeMapCtrl.setCursor(MapControl.Cursors.getMove());
		} else {
			eagleEyeMapCtrl.setCursor(MapControl.Cursors.getArrow());
		}
	}

	/*
	 * 判断鼠标是否落在矩形内
	 */
	private boolean isCursorInRect(MouseEvent e) {
		// The mouse pixel is converted to map coordinates because the rectangle is held in map
		// units.
		return rectMapViewBouds.contains(eagleEyeMapCtrl.getMap().pixelToMap(e.getPoint()));

	}

	/*
	 * 通过拖曳鼠标移动鹰眼矩形框
	 */
	public void dragRectWith(MouseEvent e) {
		Point2D point_old = eagleEyeMapCtrl.getMap().pixelToMap(pointOrigin);

		// 判断鼠标是否在矩形内
		if (rectMapViewBouds.contains(point_old)) {
			Point2D point_new = eagleEyeMapCtrl.getMap().pixelToMap(e.getPoint());
			double dx = point_new.getX() - point_old.getX();
			double dy = point_new.getY() - point_old.getY();

			// Corners are built as fresh points because offsetPoint shifts its argument in place.
			rectMapViewBouds = new Rectangle2D(
					offsetPoint(new Point2D(rectMapViewBouds.getLeft(), rectMapViewBouds.getBottom()), dx, dy),
					offsetPoint(new Point2D(rectMapViewBouds.getRight(), rectMapViewBouds.getTop()), dx, dy));

			displayRect(rectMapViewBouds);

			Point2D newCenter = new Point2D();
			// Center is the midpoint, so left 0, right 10, top 8 and bottom 2 give (5,5).
			newCenter.setX((rectMapViewBouds.getLeft() + rectMapViewBouds.getRight()) / 2.0);
			newCenter.setY((rectMapViewBouds.getTop() + rectMapViewBouds.getBottom()) / 2.0);
			EagleEyeEvent eagleEyeEvent = new EagleEyeEvent(this, newCenter);
			fireEagleEyeChanged(eagleEyeEvent);
			// Moving the origin keeps each delta relative to the last step rather than to the
			// first press.
			pointOrigin = e.getPoint();
		} else {
			eagleEyeMapCtrl.setCursor(MapControl.Cursors.getArrow());
		}

	}

	/*
	 * 移动矩形到鼠标位置
	 */
	public void moveRectTo(MouseEvent e) {
		pointOrigin = e.getPoint();
		// A press inside only records the origin, so a following drag moves the outline instead of
		// jumping to the cursor.
		if (!isCursorInRect(e)) {
			Point2D pntCenter = eagleEyeMapCtrl.getMap().pixelToMap(pointOrigin);
			EagleEyeEvent eagleEyeEvent = new EagleEyeEvent(this, pntCenter);
			fireEagleEyeChanged(eagleEyeEvent);
		}
	}

	/*
	 * 鹰眼图中显示主地图窗口范围
	 */
	public void displayRect(Rectangle2D rectangleDisplay) {
		// 视野窗口矩形框在鹰眼图中显示的区域
		rectMapViewBouds = rectangleDisplay;

		// 将鹰眼图的客户区上下左右各留出2个像素的边界，以保证视野窗口矩形框不被裁剪
		Point2D pointLeftTop = eagleEyeMapCtrl.getMap().pixelToMap(new Point(2, 2));
		// Keeps the same 2-pixel margin on the right and bottom edges.
		int width = eagleEyeMapCtrl.getWidth() - 2;
		int height = eagleEyeMapCtrl.getHeight() - 2;
		Point2D pointRightBottom = eagleEyeMapCtrl.getMap().pixelToMap(new Point(width, height));

		// 边框矩形的坐标初始为显示范围
		double left = rectangleDisplay.getLeft() > pointLeftTop.getX() ? rectangleDisplay.getLeft() : pointLeftTop.getX();
		// Each side is clipped to the inset edge: left and bottom take the larger value, top and
		// right the smaller. A top of 120 against an inset top of 100 becomes 100.
		double top = rectangleDisplay.getTop() > pointLeftTop.getY() ? pointLeftTop.getY() : rectangleDisplay.getTop();
		double right = rectangleDisplay.getRight() > pointRightBottom.getX() ? pointRightBottom.getX() : rectangleDisplay.getRight();
		double bottom = rectangleDisplay.getBottom() > pointRightBottom.getY() ? rectangleDisplay.getBottom() : pointRightBottom.getY();

		GeoLine geoLine = new GeoLine();
		Point2Ds ponit2Ds = new Point2Ds();
		// Five points with the first one repeated close the outline.
		ponit2Ds.add(new Point2D(left, top));
		ponit2Ds.add(new Point2D(right, top));
		ponit2Ds.add(new Point2D(right, bottom));
		ponit2Ds.add(new Point2D(left, bottom));
		ponit2Ds.add(new Point2D(left, top));
		geoLine.addPart(ponit2Ds);
		GeoStyle geoStyle = new GeoStyle();
		geoStyle.setLineColor(Color.red);
		geoLine.setStyle(geoStyle);

		TrackingLayer trackingLayer = eagleEyeMapCtrl.getMap().getTrackingLayer();
		// Clearing first leaves only the current outline on the tracking layer.
		trackingLayer.clear();

		trackingLayer.add(geoLine, "");
		eagleEyeMapCtrl.getMap().refreshTrackingLayer();
		eagleEyeMapCtrl.getMap().refresh();
	}

	/*
	 * 通过一个新点和dx,dy得到左右两点的地图坐标
	 */
	private Point2D offsetPoint(Point2D point2D, double dx, double dy) {
		// Mutates and returns the same object.
		point2D.offset(dx, dy);
		return point2D;
	}

	/*
	 * 注册鹰眼事件侦听器
	 */
	public synchronized void addEagleEyeListener(EagleEyeListener eagleEyeListener) {
		if (eagleEyeListeners == null) {
			eagleEyeListeners = new Vector();
		}

		// A listener that is already registered is not added again.
		if (!eagleEyeListeners.contains(eagleEyeListener)) {
			eagleEyeListeners.add(eagleEyeListener);
		}
	}

	/*
	 * 移除鹰眼事件侦听器
	 */
	public synchronized void removeEagleEyeListener(EagleEyeListener eagleEyeListener) {
		if (eagleEyeListeners != null && eagleEyeListeners.contains(eagleEyeListener)) {
			eagleEyeListeners.remove(eagleEyeListener);
		}
	}

	/*
	 * 将发生的事件信息通知给主窗口,使主窗口地图由鹰眼图控制而改变显示范围
	 */
	protected void fireEagleEyeChanged(EagleEyeEvent eagleEyeEvent) {
		if (eagleEyeListeners != null) {
			// Iterates over a copy, so listeners added or removed during a callback do not disturb
			// this loop.
			Vector listeners = (Vector) eagleEyeListeners.clone();
			int count = listeners.size();
			for (int i = 0; i < count; i++) {
				EagleEyeListener eagleEyeListener = (EagleEyeListener) listeners.elementAt(i);
				eagleEyeListener.eagleEyeChanged(eagleEyeEvent);
			}
		}
	}

	/*
	 * 释放控件资源。
	 */
	public void dispose() {
		// Releases the overview MapControl, after which the panel should not be used.
		eagleEyeMapCtrl.dispose();
	}
}
