/*
 * Holds a link's two ends and its bendpoint list. Setting an end first takes the link off the old
 * class's connection list, then puts it on the new one, so the link and both classes agree. A null
 * end only detaches.
 */
package garsato.classdiagrameditor.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A link from a subclass (source) to its superclass (target); its constraint lists its bendpoints.
 */
public class InheritanceModel extends ObjectModel {

	public static final String PROPERTY_CONSTRAINT_CHANGED = "constraint changed";

	private ClassModel source;
	private ClassModel target;
	private List constraint = new ArrayList();

	public ClassModel getSource() {
		return source;
	}

	public void setSource(ClassModel source) {
		if (this.source != null)
			this.source.removeSourceConnection(this);
		this.source = source;
		if (source != null)
			source.addSourceConnection(this);
	}

	public ClassModel getTarget() {
		return target;
	}

	public void setTarget(ClassModel target) {
		if (this.target != null)
			this.target.removeTargetConnection(this);
		this.target = target;
		if (target != null)
			target.addTargetConnection(this);
	}

	public List getConstraint() {
		return constraint;
	}

	public void setConstraint(List constraint) {
		this.constraint = constraint;
		// Replaces the list object rather than its contents; undo commands rely on the old list
		// staying as it was.
		firePropertyChange(PROPERTY_CONSTRAINT_CHANGED, null, constraint);
	}
}
