/*
 * Draws an inheritance link as a 2-pixel polyline with a triangular arrowhead at its target end.
 * While active, it listens to its model and reapplies the model's routing constraint whenever a
 * "constraint changed" event arrives. Policies for endpoints, bendpoints and the connection itself
 * let the user reconnect, bend and delete the link.
 */
package garsato.classdiagrameditor.editparts;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;

import garsato.classdiagrameditor.editpolicies.BendpointEditPolicyImpl;
import garsato.classdiagrameditor.editpolicies.ConnectionEditPolicyImpl;
import garsato.classdiagrameditor.model.InheritanceModel;
import garsato.classdiagrameditor.model.ObjectModel;

public class InheritanceEditPart extends
		AbstractConnectionEditPart implements PropertyChangeListener {
	protected IFigure createFigure() {
		PolylineConnection fig = new PolylineConnection();
		fig.setLineWidth(2);
		PolygonDecoration dec = new PolygonDecoration();
		// The default decoration template is a unit triangle, so a scale of (20,5) makes an
		// arrowhead 20 pixels long and 10 pixels wide.
		dec.setScale(20,5);
		fig.setTargetDecoration(dec);
		return fig;
	}

	protected void refreshVisuals() {
		//Get la constraint de la InheritanceModel
		Object constraint = ((InheritanceModel)getModel()).getConstraint();
		//changer
		Connection fig = (Connection)getFigure();
		// The constraint is handed to the connection's router unchanged; the router decides how to
		// interpret it.
		fig.setRoutingConstraint(constraint);
	}
	
	public void propertyChange(PropertyChangeEvent evt) {
		// This string must match the property name the model fires, otherwise bendpoint changes
		// never reach the figure.
		if (evt.getPropertyName().equals("constraint changed")) {
			refreshVisuals();
		}
	}

	public void activate() {
		// The guard stops the listener from being added twice if activate is called again.
		if (!isActive()) {
			super.activate();
			((ObjectModel)getModel()).addPropertyChangeListener(this);
		}
	}	

	public void deactivate() {
		super.deactivate();
		((ObjectModel)getModel()).removePropertyChangeListener(this);
	}
	
	public void createEditPolicies() {

		//créer une installePolicy qui partages la même cle EditPolicy
		//cette police contrôle les points de connexion situés au niveau les extrémités des ConnectionEditPart	
		installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy()); 
		
		installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, new BendpointEditPolicyImpl());
		installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionEditPolicyImpl());
	}
}
