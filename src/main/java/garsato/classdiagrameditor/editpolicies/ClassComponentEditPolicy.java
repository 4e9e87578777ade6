/*
 * Deletes a class as one compound command that first detaches each link starting or ending at the
 * class, then removes the class from the diagram.
 */
package garsato.classdiagrameditor.editpolicies;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

import garsato.classdiagrameditor.commands.ConnectionCommand;
import garsato.classdiagrameditor.commands.ElementCommand;
import garsato.classdiagrameditor.model.ClassModel;
import garsato.classdiagrameditor.model.DiagramModel;
import garsato.classdiagrameditor.model.InheritanceModel;

/**
 * Deletes a class and its links; undo puts the class back before it ties the links again.
 */
public class ClassComponentEditPolicy extends ComponentEditPolicy {

	protected Command createDeleteCommand(GroupRequest request) {
		ClassModel model = (ClassModel) getHost().getModel();
		// One copy merges both lists; running the commands will remove links from the model's own
		// lists.
		List links = new ArrayList(model.getSourceConnections());
		links.addAll(model.getTargetConnections());
		CompoundCommand command = new CompoundCommand();
		for (Iterator it = links.iterator(); it.hasNext();)
			command.add(new ConnectionCommand((InheritanceModel) it.next(), null, null));
		// The diagram is taken from the host's parent, so the class part must sit directly under
		// the diagram's part, as it does on the canvas and in the outline.
		command.add(new ElementCommand((DiagramModel) getHost().getParent().getModel(), model, false));
		return command;
	}
}
