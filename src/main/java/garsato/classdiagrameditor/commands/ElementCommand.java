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
		change(add);
	}

	public void undo() {
		change(!add);
	}

	private void change(boolean adding) {
		if (adding)
			list.addElement(element);
		else
			list.removeElement(element);
	}
}
