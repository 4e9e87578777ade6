/*
 * Builds a new edit part for each model by its runtime type and attaches the model to it. Any
 * model that is not a diagram, class or inheritance link gets a MemberEditPart. That part reads
 * the model as an AttributeModel, so methods reach it through that superclass.
 */
package garsato.classdiagrameditor;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

import garsato.classdiagrameditor.editparts.ClassEditPart;
import garsato.classdiagrameditor.editparts.DiagramEditPart;
import garsato.classdiagrameditor.editparts.InheritanceEditPart;
import garsato.classdiagrameditor.editparts.MemberEditPart;
import garsato.classdiagrameditor.model.ClassModel;
import garsato.classdiagrameditor.model.DiagramModel;
import garsato.classdiagrameditor.model.InheritanceModel;

/**
 * Makes the edit part of each model: diagram, class, inheritance link, attribute or method.
 */
public class EditPartFactoryImpl implements EditPartFactory {

	public EditPart createEditPart(EditPart context, Object model) {
		EditPart part;
		if (model instanceof DiagramModel)
			part = new DiagramEditPart();
		else if (model instanceof ClassModel)
			part = new ClassEditPart();
		else if (model instanceof InheritanceModel)
			part = new InheritanceEditPart();
		else
			part = new MemberEditPart();
		part.setModel(model);
		return part;
	}
}
