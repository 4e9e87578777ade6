package garsato.classdiagrameditor.editparts;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

import garsato.classdiagrameditor.model.AttributeModel;

/**
 * An attribute or method line; not selectable, so a click on it selects its class.
 */
public class MemberEditPart extends AbstractGraphicalEditPart {

	protected IFigure createFigure() {
		Label label = new Label(((AttributeModel) getModel()).getLabel());
		label.setLabelAlignment(PositionConstants.LEFT);
		return label;
	}

	protected void createEditPolicies() {
	}

	public boolean isSelectable() {
		return false;
	}
}
