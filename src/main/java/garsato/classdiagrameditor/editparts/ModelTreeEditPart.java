/*
 * One tree part class serves both the diagram and its classes in the outline, choosing by the
 * model's runtime type. The diagram item has the classes as children and no text. A class item
 * shows the class name, has no children and can be deleted. Each item refreshes on any change of
 * its model, so renames, adds and removes show in the tree.
 */
package garsato.classdiagrameditor.editparts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractTreeEditPart;

import garsato.classdiagrameditor.editpolicies.ClassComponentEditPolicy;
import garsato.classdiagrameditor.model.ClassModel;
import garsato.classdiagrameditor.model.DiagramModel;
import garsato.classdiagrameditor.model.ObjectModel;

/**
 * An item of the outline: the diagram lists its classes, and a class shows its name.
 */
public class ModelTreeEditPart extends AbstractTreeEditPart implements PropertyChangeListener {

	public ModelTreeEditPart(Object model) {
		super(model);
	}

	protected void createEditPolicies() {
		// The diagram, selected when no class is, is not deleted.
		if (getModel() instanceof ClassModel)
			installEditPolicy(EditPolicy.COMPONENT_ROLE, new ClassComponentEditPolicy());
	}

	/**
	 * Class items are leaves: their members are not shown.
	 */
	protected List getModelChildren() {
		if (getModel() instanceof DiagramModel)
			return ((DiagramModel) getModel()).getElements();
		return Collections.EMPTY_LIST;
	}

	protected String getText() {
		if (getModel() instanceof ClassModel)
			return ((ClassModel) getModel()).getName();
		return "";
	}

	public void propertyChange(PropertyChangeEvent evt) {
		refresh();
	}

	public void activate() {
		super.activate();
		((ObjectModel) getModel()).addPropertyChangeListener(this);
	}

	public void deactivate() {
		super.deactivate();
		((ObjectModel) getModel()).removePropertyChangeListener(this);
	}
}
