/*
 * Gives each model object a PropertyChangeSupport with itself as source, through which edit parts
 * register and subclasses fire changes.
 */
package garsato.classdiagrameditor.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 * Base of every model object: the edit parts listen to its property changes.
 */
public class ObjectModel {

	private PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		listeners.removePropertyChangeListener(listener);
	}

	/**
	 * PropertyChangeSupport drops the event when old and new values are equal and non-null.
	 */
	protected void firePropertyChange(String name, Object oldValue, Object newValue) {
		listeners.firePropertyChange(name, oldValue, newValue);
	}
}
