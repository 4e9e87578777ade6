/*
 * Deletes a link by running a ConnectionCommand with both ends null, which detaches it from both
 * classes; undo ties it back to the ends it had.
 */
package garsato.classdiagrameditor.editpolicies;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

import garsato.classdiagrameditor.commands.ConnectionCommand;
import garsato.classdiagrameditor.model.InheritanceModel;

/**
 * Deletes a link by detaching it from its two classes.
 */
public class ConnectionEditPolicyImpl extends ConnectionEditPolicy {

	protected Command getDeleteCommand(GroupRequest request) {
		return new ConnectionCommand((InheritanceModel) getHost().getModel(), null, null);
	}
}
