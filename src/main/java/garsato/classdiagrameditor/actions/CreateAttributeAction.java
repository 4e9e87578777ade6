/*
 * Adds a default attribute to the one selected class as an undoable ElementCommand. Both
 * enablement and run go through getSelectedClass, and createCommand is the hook a subclass
 * overrides to add a different member.
 */
package garsato.classdiagrameditor.actions;

import java.util.List;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.ui.IWorkbenchPart;

import garsato.classdiagrameditor.commands.ElementCommand;
import garsato.classdiagrameditor.editparts.ClassEditPart;
import garsato.classdiagrameditor.model.AttributeModel;
import garsato.classdiagrameditor.model.ClassModel;

/**
 * Adds a new attribute to the selected class. Enabled only while one class is selected.
 */
public class CreateAttributeAction extends SelectionAction {

	public static final String ID = "create attribute action";

	public CreateAttributeAction(IWorkbenchPart part) {
		super(part);
		setId(ID);
		setText("créer un attribut");
	}

	protected boolean calculateEnabled() {
		return getSelectedClass() != null;
	}

	public void run() {
		execute(createCommand(getSelectedClass()));
	}

	private ClassModel getSelectedClass() {
		List selection = getSelectedObjects();
		// No selection, several parts, a link or the diagram all give null, which disables the
		// action.
		if (selection.size() == 1 && selection.get(0) instanceof ClassEditPart)
			return (ClassModel) ((ClassEditPart) selection.get(0)).getModel();
		return null;
	}

	protected Command createCommand(ClassModel model) {
		// Visibility 2 prints as '-', so the new line reads '- nouvelAttribut : int'.
		return new ElementCommand(model.getAttributeList(), new AttributeModel(2, "int", "nouvelAttribut"), true);
	}
}
