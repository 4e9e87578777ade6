package garsato.classdiagrameditor.commands;

import org.eclipse.gef.commands.Command;

import garsato.classdiagrameditor.model.ElementListModel;

/**
 * Adds an element to a list (or removes it from the list); undo does the opposite.
 */
public class ElementCommand extends Command {

	private ElementListModel list;
	private Object element;
	private boolean add;

	public ElementCommand(ElementListModel list, Object element, boolean add) {
		this.list = list;
		this.element = element;
		this.add = add;
	}

	public void execute() {
		if (add)
			list.addElement(element);
		else
			list.removeElement(element);
	}

	public void undo() {
		if (add)
			list.removeElement(element);
		else
			list.addElement(element);
	}
}
