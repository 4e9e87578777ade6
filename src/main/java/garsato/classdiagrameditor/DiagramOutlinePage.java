package garsato.classdiagrameditor;

import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.EditDomain;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.part.IPageSite;

import garsato.classdiagrameditor.editparts.ModelTreeEditPart;

/**
 * The Outline view's page: a tree of the diagram's classes. Its commands go to the editor's
 * command stack, and the editor's undo, redo and delete actions serve it.
 */
public class DiagramOutlinePage extends ContentOutlinePage {

	private CommandStack commandStack;
	private EditPart contents;
	private ActionRegistry registry;

	public DiagramOutlinePage(CommandStack commandStack, EditPart contents, ActionRegistry registry) {
		super(new TreeViewer());
		this.commandStack = commandStack;
		this.contents = contents;
		this.registry = registry;
	}

	public void init(IPageSite pageSite) {
		super.init(pageSite);
		IActionBars bars = pageSite.getActionBars();
		String[] ids = { ActionFactory.UNDO.getId(), ActionFactory.REDO.getId(), ActionFactory.DELETE.getId() };
		for (int i = 0; i < ids.length; i++)
			bars.setGlobalActionHandler(ids[i], registry.getAction(ids[i]));
	}

	public void createControl(Composite parent) {
		super.createControl(parent);
		EditDomain domain = new DefaultEditDomain(null);
		domain.setCommandStack(commandStack);
		getViewer().setEditDomain(domain);
		getViewer().setEditPartFactory((context, model) -> new ModelTreeEditPart(model));
		getViewer().setContents(contents.getModel());
	}
}
