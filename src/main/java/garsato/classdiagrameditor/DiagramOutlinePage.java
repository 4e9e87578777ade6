/*
 * Shows the diagram in a tree that shares the graphical editor's command stack, so a delete made
 * in either view lands on one undo history. The constructor ties a new edit domain to that stack.
 * init routes the workbench's undo, redo and delete to the editor's registered actions, and
 * createControl then builds the tree from the same diagram model.
 */
package garsato.classdiagrameditor;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.IPageSite;

import garsato.classdiagrameditor.editparts.ModelTreeEditPart;

/**
 * The outline: the classes' names, with the editor's command stack and undo, redo and delete.
 */
public class DiagramOutlinePage extends ContentOutlinePage {

	private EditPart contents;
	private ActionRegistry registry;

	public DiagramOutlinePage(CommandStack commandStack, EditPart contents, ActionRegistry registry) {
		super(new TreeViewer());
		EditDomain domain = new DefaultEditDomain(null);
		domain.setCommandStack(commandStack);
		getViewer().setEditDomain(domain);
		this.contents = contents;
		this.registry = registry;
	}

	public void init(IPageSite pageSite) {
		super.init(pageSite);
		for (String id : new String[] { ActionFactory.UNDO.getId(), ActionFactory.REDO.getId(), ActionFactory.DELETE.getId() })
			pageSite.getActionBars().setGlobalActionHandler(id, registry.getAction(id));
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		// The factory is set before setContents, since building the tree needs it.
		getViewer().setEditPartFactory((context, model) -> new ModelTreeEditPart(model));
		getViewer().setContents(contents.getModel());
	}
}
