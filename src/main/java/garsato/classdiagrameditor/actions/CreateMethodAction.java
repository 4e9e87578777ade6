/*
 * Keeps the attribute action's selection rule and run, and overrides only the command, so a
 * default method goes to the class's method list. Its own id and text replace those set by the
 * superclass constructor.
 */
package garsato.classdiagrameditor.actions;

import java.util.ArrayList;

import org.eclipse.gef.commands.Command;
import org.eclipse.ui.IWorkbenchPart;

import garsato.classdiagrameditor.commands.ElementCommand;
import garsato.classdiagrameditor.model.ClassModel;
import garsato.classdiagrameditor.model.MethodModel;

/**
 * Adds a new method to the selected class, under the same rule as CreateAttributeAction.
 */
public class CreateMethodAction extends CreateAttributeAction {

	public static final String ID = "create method action";

	public CreateMethodAction(IWorkbenchPart part) {
		super(part);
		setId(ID);
		setText("créer une méthode");
	}

	protected Command createCommand(ClassModel model) {
		return new ElementCommand(model.getMethodList(), new MethodModel(0, "void", "nouvelleMethode", new ArrayList()), true);
	}
}
