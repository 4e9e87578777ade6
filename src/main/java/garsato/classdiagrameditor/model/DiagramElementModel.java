/*
 * Holds a diagram element's location and size, firing one event name for both. It answers the
 * Properties view with an empty sheet that ignores writes unless a subclass overrides it.
 */
package garsato.classdiagrameditor.model;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.IPropertySource;

/**
 * An element of the diagram, with its location and size; it has no property of its own.
 */
public class DiagramElementModel extends ObjectModel implements IPropertySource {

	/**
	 * Location and size share this name, so listeners cannot tell which one changed.
	 */
	public static final String PROPERTY_BOUNDS_CHANGED = "bounds changed";

	private Point location = new Point(0, 0);
	private Dimension size = new Dimension(0, 0);

	public Point getLocation() {
		return location;
	}

	public void setLocation(Point location) {
		this.location = location;
		// A null old value makes PropertyChangeSupport fire even when the location is unchanged.
		firePropertyChange(PROPERTY_BOUNDS_CHANGED, null, location);
	}

	public Dimension getSize() {
		return size;
	}

	public void setSize(Dimension size) {
		this.size = size;
		firePropertyChange(PROPERTY_BOUNDS_CHANGED, null, size);
	}

	public Object getEditableValue() {
		return this;
	}

	public IPropertyDescriptor[] getPropertyDescriptors() {
		return new IPropertyDescriptor[0];
	}

	public Object getPropertyValue(Object id) {
		return null;
	}

	public boolean isPropertySet(Object id) {
		return false;
	}

	public void resetPropertyValue(Object id) {
	}

	public void setPropertyValue(Object id, Object value) {
	}
}
