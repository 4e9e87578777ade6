package garsato.classdiagrameditor.commands;

import org.eclipse.gef.commands.Command;

import garsato.classdiagrameditor.model.ClassModel;
import garsato.classdiagrameditor.model.InheritanceModel;

/**
 * Ties a link to a source and a target class, or detaches it with nulls; undo ties it back.
 */
public class ConnectionCommand extends Command {

	private InheritanceModel link;
	private ClassModel source;
	private ClassModel target;
	private ClassModel oldSource;
	private ClassModel oldTarget;

	public ConnectionCommand(InheritanceModel link, ClassModel source, ClassModel target) {
		this.link = link;
		this.source = source;
		this.target = target;
	}

	public void setTarget(ClassModel target) {
		this.target = target;
	}

	public void execute() {
		oldSource = link.getSource();
		oldTarget = link.getTarget();
		connect(source, target);
	}

	public void undo() {
		connect(oldSource, oldTarget);
	}

	private void connect(ClassModel newSource, ClassModel newTarget) {
		link.setSource(newSource);
		link.setTarget(newTarget);
	}
}
