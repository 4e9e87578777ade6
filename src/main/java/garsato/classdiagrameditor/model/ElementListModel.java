/*
 * Keeps a list of elements and fires a change through ObjectModel on each add or remove.
 */
package garsato.classdiagrameditor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of classes, attributes or methods; each change fires PROPERTY_ELEMENTS_CHANGED.
 */
public class ElementListModel extends ObjectModel {

	public static final String PROPERTY_ELEMENTS_CHANGED = "elements changed";

	private List elements = new ArrayList();

	public List getElements() {
		return elements;
	}

	public void addElement(Object element) {
		elements.add(element);
		firePropertyChange(PROPERTY_ELEMENTS_CHANGED, null, element);
	}

	public void removeElement(Object element) {
		// Only the first equal element goes; the event carries it as the old value.
		elements.remove(element);
		firePropertyChange(PROPERTY_ELEMENTS_CHANGED, element, null);
	}
}
