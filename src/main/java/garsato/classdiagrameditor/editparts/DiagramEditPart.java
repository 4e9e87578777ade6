/*
 * The canvas's root part: a freeform layer with one child part per class in the diagram model, and
 * links drawn on the connection layer. Its XY layout policy turns moves and resizes into commands
 * on a class's location and size. It turns creation requests into an ElementCommand that adds the
 * class to the diagram.
 */
package garsato.classdiagrameditor.editparts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

import garsato.classdiagrameditor.commands.ElementCommand;
import garsato.classdiagrameditor.model.ClassModel;
import garsato.classdiagrameditor.model.DiagramModel;
import garsato.classdiagrameditor.model.ObjectModel;

/**
 * The canvas: creates, moves and resizes classes; links are routed through their bendpoints.
 */
public class DiagramEditPart extends AbstractGraphicalEditPart implements PropertyChangeListener {

	protected IFigure createFigure() {
		// FreeformLayout places each class by the Rectangle constraint its part sets; the
		// bendpoint router makes links follow their bendpoints.
		IFigure figure = new FreeformLayer();
		figure.setLayoutManager(new FreeformLayout());
		((ConnectionLayer) getLayer(LayerConstants.CONNECTION_LAYER)).setConnectionRouter(new BendpointConnectionRouter());
		return figure;
	}

	protected void createEditPolicies() {
		installEditPolicy(EditPolicy.LAYOUT_ROLE, new XYLayoutEditPolicy() {
			protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
				final ClassModel model = (ClassModel) child.getModel();
				final Rectangle bounds = (Rectangle) constraint;
				// Taken when the command is built, so undo restores the bounds from before the
				// drag: a box at (20, 20) moved by (10, 5) goes to (30, 25), and undo brings it
				// back.
				final Rectangle old = new Rectangle(model.getLocation(), model.getSize());
				return new Command() {
					public void execute() {
						model.setLocation(bounds.getLocation());
						model.setSize(bounds.getSize());
					}

					public void undo() {
						model.setLocation(old.getLocation());
						model.setSize(old.getSize());
					}
				};
			}

			protected Command getCreateCommand(CreateRequest request) {
				ClassModel model = (ClassModel) request.getNewObject();
				Rectangle bounds = (Rectangle) getConstraintFor(request);
				model.setLocation(bounds.getLocation());
				// A click gives no size (-1, -1): the class keeps its own.
				if (!bounds.isEmpty())
					model.setSize(bounds.getSize());
				// Executing adds the class to the diagram, whose change event makes this part
				// create the class's edit part; undo removes it.
				return new ElementCommand((DiagramModel) getHost().getModel(), model, true);
			}
		});
	}

	/**
	 * On refresh GEF compares this list with the current children and adds or removes parts to
	 * match.
	 */
	protected List getModelChildren() {
		return ((DiagramModel) getModel()).getElements();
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
