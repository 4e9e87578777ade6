/*
 * Fills the viewer's context menu by looking up a fixed list of ids in an action registry, so the
 * items always come as undo, redo, delete, create attribute, create method. The registry must hold
 * an action under each id before the menu is built.
 */
package garsato.classdiagrameditor;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.ui.actions.ActionFactory;

import garsato.classdiagrameditor.actions.CreateAttributeAction;
import garsato.classdiagrameditor.actions.CreateMethodAction;

/**
 * The canvas's context menu: undo, redo, delete, create attribute and create method.
 */
public class ContextMenuProviderImpl extends ContextMenuProvider {

	private static final String[] ACTION_IDS = { ActionFactory.UNDO.getId(), ActionFactory.REDO.getId(),
			ActionFactory.DELETE.getId(), CreateAttributeAction.ID, CreateMethodAction.ID };

	private ActionRegistry registry;

	public ContextMenuProviderImpl(ActionRegistry registry, EditPartViewer viewer) {
		super(viewer);
		this.registry = registry;
	}

	public void buildContextMenu(IMenuManager menu) {
		for (String id : ACTION_IDS)
			menu.add(registry.getAction(id));
	}
}
