/*
 * Controls one class box: it builds a ClassFigure, fills its content pane with one member part per
 * attribute and method, and anchors inheritance links on the box's edge. It refreshes on any
 * change from the class or either member list. A new link takes two requests: the command is built
 * on the class where the drag begins and gets its target on the class where it ends. The part also
 * hands its model to the Properties view.
 */
package garsato.classdiagrameditor.editparts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.ui.views.properties.IPropertySource;

import garsato.classdiagrameditor.commands.ConnectionCommand;
import garsato.classdiagrameditor.editpolicies.ClassComponentEditPolicy;
import garsato.classdiagrameditor.figures.ClassFigure;
import garsato.classdiagrameditor.model.ClassModel;
import garsato.classdiagrameditor.model.InheritanceModel;
import garsato.classdiagrameditor.model.ObjectModel;

/**
 * A class box listing its attributes, then its methods; the Properties view edits its model.
 */
public class ClassEditPart extends AbstractGraphicalEditPart implements NodeEditPart, PropertyChangeListener {

	protected IFigure createFigure() {
		return new ClassFigure();
	}

	/**
	 * Member figures are added to this pane, not to the box itself.
	 */
	public IFigure getContentPane() {
		return ((ClassFigure) getFigure()).getContentPane();
	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new ClassComponentEditPolicy());
		installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new GraphicalNodeEditPolicy() {
			protected Command getConnectionCreateCommand(CreateConnectionRequest request) {
				// Source is this class; the target stays null until the drag ends on a class.
				ConnectionCommand command = new ConnectionCommand((InheritanceModel) request.getNewObject(), getClassModel(), null);
				// Stored on the request so the class where the drag ends finishes the same
				// command.
				request.setStartCommand(command);
				return command;
			}

			protected Command getConnectionCompleteCommand(CreateConnectionRequest request) {
				ConnectionCommand command = (ConnectionCommand) request.getStartCommand();
				command.setTarget(getClassModel());
				return command;
			}

			// A null command refuses moving either end of an existing link to another class.
			protected Command getReconnectSourceCommand(ReconnectRequest request) {
				return null;
			}

			protected Command getReconnectTargetCommand(ReconnectRequest request) {
				return null;
			}
		});
	}

	private ClassModel getClassModel() {
		return (ClassModel) getModel();
	}

	protected List getModelChildren() {
		// Attributes come first, then methods, which is the order of the lines in the box; the
		// copy leaves the attribute list itself unchanged.
		List children = new ArrayList(getClassModel().getAttributeList().getElements());
		children.addAll(getClassModel().getMethodList().getElements());
		return children;
	}

	protected List getModelSourceConnections() {
		return getClassModel().getSourceConnections();
	}

	protected List getModelTargetConnections() {
		return getClassModel().getTargetConnections();
	}

	protected void refreshVisuals() {
		// The model's location and size become this box's constraint in the parent's layout, which
		// places and sizes it.
		ClassModel model = getClassModel();
		((ClassFigure) getFigure()).setLabel(model.getName());
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), new Rectangle(model.getLocation(), model.getSize()));
	}

	/**
	 * Any change, whatever its name, refreshes visuals, members and links.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		refresh();
	}

	public void activate() {
		super.activate();
		for (ObjectModel model : listenedModels())
			model.addPropertyChangeListener(this);
	}

	public void deactivate() {
		super.deactivate();
		for (ObjectModel model : listenedModels())
			model.removePropertyChangeListener(this);
	}

	/**
	 * Members are added and removed on the two lists, which fire their own events, so the part
	 * listens to them as well as to the class.
	 */
	private ObjectModel[] listenedModels() {
		ClassModel model = getClassModel();
		return new ObjectModel[] { model, model.getAttributeList(), model.getMethodList() };
	}

	/**
	 * The model itself is the property source, so the Properties view edits the class directly.
	 */
	public Object getAdapter(Class key) {
		if (key == IPropertySource.class)
			return getModel();
		return super.getAdapter(key);
	}

	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connection) {
		return getTargetConnectionAnchor((Request) null);
	}

	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return getTargetConnectionAnchor(request);
	}

	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connection) {
		return getTargetConnectionAnchor((Request) null);
	}

	/**
	 * All four anchor methods end here with a new ChopboxAnchor, so a link meets the box's edge on
	 * the line towards its centre.
	 */
	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return new ChopboxAnchor(getFigure());
	}
}
