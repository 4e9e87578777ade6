/*
 * Turns bendpoint requests on a link into undoable commands. Each one copies the link's list, then
 * inserts, replaces or removes the point at the request's index. It wraps the copy in a command
 * that swaps the model's whole list, so this policy never edits a list held for undo.
 */
package garsato.classdiagrameditor.editpolicies;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.AbsoluteBendpoint;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.BendpointEditPolicy;
import org.eclipse.gef.requests.BendpointRequest;

import garsato.classdiagrameditor.model.InheritanceModel;

/**
 * Each command replaces the link's bendpoints with a changed copy; undo puts the old list back.
 */
public class BendpointEditPolicyImpl extends BendpointEditPolicy {

	protected Command getCreateBendpointCommand(BendpointRequest request) {
		List bendpoints = copyConstraint();
		// Inserting at the index shifts later bendpoints up by one.
		bendpoints.add(request.getIndex(), bendpoint(request));
		return setConstraintCommand(bendpoints);
	}

	protected Command getMoveBendpointCommand(BendpointRequest request) {
		List bendpoints = copyConstraint();
		bendpoints.set(request.getIndex(), bendpoint(request));
		return setConstraintCommand(bendpoints);
	}

	protected Command getDeleteBendpointCommand(BendpointRequest request) {
		List bendpoints = copyConstraint();
		bendpoints.remove(request.getIndex());
		return setConstraintCommand(bendpoints);
	}

	private List copyConstraint() {
		return new ArrayList(((InheritanceModel) getHost().getModel()).getConstraint());
	}

	private AbsoluteBendpoint bendpoint(BendpointRequest request) {
		// The request is in viewer coordinates; the bendpoints are in the connection's.
		Point location = request.getLocation().getCopy();
		// Converted on a copy, so the request's own point is left as GEF set it.
		getConnection().translateToRelative(location);
		return new AbsoluteBendpoint(location);
	}

	private Command setConstraintCommand(final List bendpoints) {
		final InheritanceModel link = (InheritanceModel) getHost().getModel();
		// Read when the command is built, so undo restores the list that was current at that
		// moment.
		final List old = link.getConstraint();
		return new Command() {
			public void execute() {
				link.setConstraint(bendpoints);
			}

			public void undo() {
				link.setConstraint(old);
			}
		};
	}
}
