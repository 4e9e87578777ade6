/*
 * Runs MyEditor's graphical viewer in a bare SWT shell with no workbench, sending the requests
 * GEF's tools would send and executing the commands on the editor's stack. Setup registers plain
 * undo, redo and delete actions and the two create actions tied to the viewer's selection. It then
 * attaches the viewer and configures it as the editor would. Helpers find class parts by index in
 * the diagram's children and read their bounds and member labels.
 */
package garsato.classdiagrameditor;

import static org.junit.Assert.*;

import java.lang.reflect.Method;

import org.eclipse.draw2d.*;
import org.eclipse.draw2d.geometry.*;
import org.eclipse.gef.*;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.requests.*;
import org.eclipse.gef.ui.actions.*;
import org.eclipse.gef.ui.parts.*;
import org.eclipse.jface.action.*;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.widgets.*;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySource;
import org.junit.*;

import garsato.classdiagrameditor.actions.*;
import garsato.classdiagrameditor.model.*;

/**
 * Each job on MyEditor's viewer, through the requests GEF's tools send.
 */
public class MyEditorTest {

	private Shell shell = new Shell();
	private MyEditor editor = new MyEditor();
	private ActionRegistry registry = (ActionRegistry) editor.getAdapter(ActionRegistry.class);
	private CommandStack stack = (CommandStack) editor.getAdapter(CommandStack.class);
	private GraphicalViewer viewer = new ScrollingGraphicalViewer();

	/** Joins the viewer as MyEditor does; GEF's undo, redo and delete need a workbench. */
	@Before
	public void open() throws Exception {
		// Plain actions under these ids let the context menu find an action for each id.
		for (String id : new String[] { "undo", "redo", "delete" }) {
			IAction action = new Action(id) {};
			action.setId(id);
			registry.registerAction(action);
		}
		for (SelectionAction action : new SelectionAction[] { new CreateAttributeAction(editor), new CreateMethodAction(editor) }) {
			action.setSelectionProvider(viewer);
			registry.registerAction(action);
		}
		viewer.createControl(shell);
		// setGraphicalViewer is protected in GraphicalEditor, so reflection attaches the viewer
		// without opening the editor.
		Method setViewer = GraphicalEditor.class.getDeclaredMethod("setGraphicalViewer", GraphicalViewer.class);
		setViewer.setAccessible(true);
		setViewer.invoke(editor, viewer);
		editor.configureGraphicalViewer();
		editor.initializeGraphicalViewer();
	}

	private GraphicalEditPart part(int index) {
		return (GraphicalEditPart) viewer.getContents().getChildren().get(index);
	}

	private ClassModel model(int index) {
		return (ClassModel) part(index).getModel();
	}

	private Rectangle bounds(int index) {
		// The constraint the class part set in its parent's layout, that is, the model's location
		// and size.
		return (Rectangle) part(index).getFigure().getParent().getLayoutManager().getConstraint(part(index).getFigure());
	}

	private void run(EditPart part, Request request) {
		// Flushing first runs pending refreshes and layouts, so the policies see current figures.
		viewer.flush();
		stack.execute(part.getCommand(request));
	}

	private ConnectionEditPart link() {
		return (ConnectionEditPart) part(1).getSourceConnections().get(0);
	}

	private String labels(int index) {
		String labels = "";
		for (Object child : part(index).getChildren())
			labels += ((org.eclipse.draw2d.Label) ((GraphicalEditPart) child).getFigure()).getText() + "; ";
		return labels;
	}

	@Test
	public void opensOnTheSampleDiagram() {
		assertEquals(new Rectangle(20, 20, 200, 170), bounds(0));
		assertEquals("+ attribut1 : int; - attribut2 : String; - attribut3 : String; # methode1(int, ClassA) : String; ", labels(0));
		assertSame(part(0), link().getTarget());
	}

	@Test
	public void movesTwoClassesAndResizesOne() {
		ChangeBoundsRequest move = new ChangeBoundsRequest(RequestConstants.REQ_MOVE);
		move.setMoveDelta(new Point(10, 5));
		run(part(0), move);
		run(part(1), move);
		// The same request is reused, so the resize still carries the (10, 5) move delta: class 1
		// goes from (250, 250, 200, 170) to (260, 255), then to (270, 260, 230, 170).
		move.setType(RequestConstants.REQ_RESIZE);
		move.setSizeDelta(new Dimension(30, 0));
		run(part(1), move);
		assertEquals(new Point(30, 25), model(0).getLocation());
		assertEquals(new Rectangle(270, 260, 230, 170), bounds(1));
		// Two undos reverse the resize and class 1's move; class 0's move stays done.
		stack.undo();
		stack.undo();
		assertEquals(new Point(250, 250), model(1).getLocation());
	}

	private void create(Dimension size) {
		CreateRequest create = new CreateRequest();
		create.setFactory(new SimpleFactory(ClassModel.class));
		create.setLocation(new Point(300, 40));
		create.setSize(size);
		run(viewer.getContents(), create);
	}

	@Test
	public void createsAClassByClickOrDrag() {
		create(null);
		create(new Dimension(120, 80));
		// A click with a null size keeps the new class's 50 by 50, while a drag uses 120 by 80.
		// New classes follow the sample's two, at indices 2 and 3.
		assertEquals(new Rectangle(300, 40, 50, 50), bounds(2));
		assertEquals(new Rectangle(300, 40, 120, 80), bounds(3));
		assertEquals("pas de nom", model(3).getName());
	}

	@Test
	public void linksAClassToAnother() {
		CreateConnectionRequest create = new CreateConnectionRequest();
		create.setFactory(new SimpleFactory(InheritanceModel.class));
		create.setType(RequestConstants.REQ_CONNECTION_START);
		// The start request only builds the command and stores it; the end request on class 1 sets
		// the target and runs it.
		part(0).getCommand(create);
		create.setType(RequestConstants.REQ_CONNECTION_END);
		run(part(1), create);
		assertSame(part(1), ((ConnectionEditPart) part(0).getSourceConnections().get(0)).getTarget());
		assertEquals(1, model(1).getTargetConnections().size());
	}

	@Test
	public void addsMovesAndRemovesBendpoints() {
		BendpointRequest bend = new BendpointRequest();
		bend.setType(RequestConstants.REQ_CREATE_BENDPOINT);
		bend.setLocation(new Point(100, 300));
		// The link has no bendpoints and the index defaults to 0, so this inserts the first one.
		run(link(), bend);
		bend.setType(RequestConstants.REQ_MOVE_BENDPOINT);
		bend.setLocation(new Point(90, 310));
		run(link(), bend);
		InheritanceModel model = (InheritanceModel) link().getModel();
		assertEquals(java.util.List.of(new AbsoluteBendpoint(90, 310)), model.getConstraint());
		assertSame(model.getConstraint(), ((Connection) link().getFigure()).getRoutingConstraint());
		// Dragged back onto the line between the two centres, the bendpoint goes.
		bend.setLocation(new Point(235, 220));
		// Move feedback is where GEF's bendpoint policy checks whether the point lies between its
		// neighbours. Repeating it after the flush checks against the refreshed figure, and a move
		// found on the line runs as a delete.
		link().showSourceFeedback(bend);
		viewer.flush();
		link().showSourceFeedback(bend);
		run(link(), bend);
		assertTrue(model.getConstraint().isEmpty());
	}

	@Test
	public void deletesAClassWithItsLinksAndUndoes() {
		// Class 0 goes with the sample link, so class 1, now at index 0, has no source connection
		// left.
		run(part(0), new GroupRequest(RequestConstants.REQ_DELETE));
		assertEquals(1, viewer.getContents().getChildren().size());
		assertTrue(model(0).getSourceConnections().isEmpty());
		// Undo appends class 0 at the end, so the two classes swap indices and the link now runs
		// from part 0 to part 1.
		stack.undo();
		assertSame(part(1), ((ConnectionEditPart) part(0).getSourceConnections().get(0)).getTarget());
		run((EditPart) part(0).getSourceConnections().get(0), new GroupRequest(RequestConstants.REQ_DELETE));
		assertTrue(model(1).getTargetConnections().isEmpty());
	}

	private void press(Object selected, char key) {
		// Selecting, then updating the create actions, recomputes their enablement before the key
		// reaches the editor's key handler.
		viewer.setSelection(new StructuredSelection(selected));
		((SelectionAction) registry.getAction(CreateAttributeAction.ID)).update();
		((SelectionAction) registry.getAction(CreateMethodAction.ID)).update();
		Event event = new Event();
		event.widget = viewer.getControl();
		event.character = key;
		event.keyCode = key;
		viewer.getKeyHandler().keyPressed(new KeyEvent(event));
	}

	@Test
	public void keysAAndMAddToTheSelectedClassOnly() {
		// The create actions are disabled for the link and the diagram, so only the presses on
		// class 1 add a member: one attribute, then one method.
		press(link(), 'a');
		press(viewer.getContents(), 'a');
		press(part(1), 'a');
		press(part(1), 'm');
		assertEquals("# attribut4 : String; - attribut5 : String; - nouvelAttribut : int; # methode2(String, ClassV) : ClassB; + nouvelleMethode() : void; ", labels(1));
	}

	@Test
	public void renamesThroughTheProperties() {
		IPropertySource properties = (IPropertySource) part(0).getAdapter(IPropertySource.class);
		properties.setPropertyValue(properties.getPropertyDescriptors()[0].getId(), "Animal");
		CompoundBorder border = (CompoundBorder) ((CompoundBorder) part(0).getFigure().getBorder()).getInnerBorder();
		assertEquals("Animal", ((LabeledBorder) border.getInnerBorder()).getLabel());
	}

	@Test
	public void contextMenuShowsItsActionsAsEnabled() {
		// Here 'x' only selects the link and updates the create actions, which a link disables.
		press(link(), 'x');
		MenuManager menu = new MenuManager();
		((ContextMenuProvider) viewer.getContextMenu()).buildContextMenu(menu);
		String items = "";
		for (IContributionItem item : menu.getItems())
			items += item.getId() + "=" + item.isEnabled() + " ";
		assertEquals("undo=true redo=true delete=true create attribute action=false create method action=false ", items);
	}

	@Test
	public void outlineFollowsTheDiagramAndDeletes() {
		DiagramOutlinePage page = (DiagramOutlinePage) editor.getAdapter(IContentOutlinePage.class);
		page.createControl(shell);
		Tree tree = (Tree) page.getControl();
		model(1).setName("Chien");
		// The rename is not a command; item 1 follows because its tree part refreshes on the
		// change.
		assertEquals("Chien", tree.getItem(1).getText());
		// A tree item's data is its edit part, whose class component policy gives the delete
		// command.
		run((EditPart) tree.getItem(1).getData(), new GroupRequest(RequestConstants.REQ_DELETE));
		assertEquals(1, tree.getItemCount());
		stack.undo();
		// The outline shares the editor's stack, so this undo restores the class and its tree
		// item.
		assertEquals(2, tree.getItemCount());
	}
}
