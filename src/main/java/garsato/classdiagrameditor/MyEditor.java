/*
 * Provides a graphical class-diagram editor with a tool palette, a free-form canvas, a property
 * sheet and an outline page. The editor builds a sample diagram on first use and hands it to the
 * viewer, which turns each model object into an edit part through the factory. Attribute and
 * method creation actions are registered once and then reached through both the context menu and
 * single-key shortcuts. Property edits are routed through the same command stack as canvas edits,
 * so undo and redo cover both. Saving is not implemented, so the editor always reports itself as
 * clean.
 */
package garsato.classdiagrameditor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.GEFPlugin;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.SharedImages;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.FreeformGraphicalRootEditPart;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.GraphicalEditorWithPalette;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

import garsato.classdiagrameditor.actions.CreateAttributeAction;
import garsato.classdiagrameditor.actions.CreateMethodAction;
import garsato.classdiagrameditor.model.AttributeListModel;
import garsato.classdiagrameditor.model.AttributeModel;
import garsato.classdiagrameditor.model.ClassModel;
import garsato.classdiagrameditor.model.DiagramModel;
import garsato.classdiagrameditor.model.InheritanceModel;
import garsato.classdiagrameditor.model.MethodListModel;
import garsato.classdiagrameditor.model.MethodModel;

public class MyEditor extends GraphicalEditorWithPalette {
	private PropertySheetPage propPage;
	private DiagramModel content;

	public MyEditor() {
		setEditDomain(new DefaultEditDomain(this));
	}
	
	/**
	 * Called by the palette superclass to build the tool palette. Selection and marquee tools go
	 * in one group, and the creation tools go in a second group. Each SimpleFactory builds a new
	 * instance of its model class every time a tool is used, so two clicks with the class tool
	 * give two independent ClassModel objects.
	 */
	protected PaletteRoot getPaletteRoot() {
		//Creation d'une palette
		PaletteRoot paletteRoot = new PaletteRoot();
		// A palette root holds only containers, so the tools go in a group of their own.
		PaletteGroup tools = new PaletteGroup("tools");
		paletteRoot.add(tools);
		//Creation du SelectionTool
		tools.add(new SelectionToolEntry());
		//creation du MarqueeTool
		tools.add(new MarqueeToolEntry());
		PaletteGroup group = new PaletteGroup("creation tools");
		paletteRoot.add(group);
		
		//creation du entries
		//Creation entree pour la classe
		CreationToolEntry creationToolEntryForClass = new CreationToolEntry("classe",
				"permet de créer une nouvelle classe",
				new SimpleFactory(ClassModel.class),
				SharedImages.DESC_SELECTION_TOOL_16,
				SharedImages.DESC_SELECTION_TOOL_16);
		
		//creation d'une entrée pour l'héritage
		ConnectionCreationToolEntry creationToolEntryForInheritance = new ConnectionCreationToolEntry("héritage",
				"permet de créer une nouvelle relation d'héritage",
				new SimpleFactory(InheritanceModel.class),
				SharedImages.DESC_SELECTION_TOOL_16,
				SharedImages.DESC_SELECTION_TOOL_16);
		//ajout des entrées creées
		//ajout a la palette
		group.add(0,creationToolEntryForClass);
		// Indexes 0 and 1 fix the order inside the group: the class tool appears above the
		// inheritance tool.
		group.add(1,creationToolEntryForInheritance);
		return paletteRoot;	
	}
	
	/**
	 * Runs before initializeGraphicalViewer, so the root part, context menu and keys are in place
	 * before any contents are set.
	 */
	protected void configureGraphicalViewer() {
		//mettre ne place le root EditPart
		FreeformGraphicalRootEditPart graphicalRootEditPart = new FreeformGraphicalRootEditPart();
		getGraphicalViewer().setRootEditPart(graphicalRootEditPart);
		//installer Context menu
		getGraphicalViewer().setContextMenu(new ContextMenuProviderImpl(getActionRegistry(), getGraphicalViewer()));
		//KeyHandler
		KeyHandler keyHandler = new KeyHandler();
		// The action ids used here must equal the ids under which createActions and the superclass
		// register the actions. An id with no registered action gives the key nothing to run.
		keyHandler.put
		(KeyStroke.getPressed(SWT.DEL, SWT.DEL, 0), 
		getActionRegistry().getAction(ActionFactory.DELETE.getId()));
		keyHandler.put
		(KeyStroke.getPressed('a', 'a', 0), 
		getActionRegistry().getAction("create attribute action"));
		// The viewer's own key handler deals with navigation keys first and passes any other
		// keystroke to this parent table, so Delete, 'a' and 'm' reach the actions.
		keyHandler.put
		(KeyStroke.getPressed('m', 'm', 0), 
		getActionRegistry().getAction("create method action"));
		//renvoie l'eventuel code de touche
		getGraphicalViewer().setKeyHandler(new GraphicalViewerKeyHandler
		(getGraphicalViewer()).setParent(keyHandler));
	}
	
	protected void initializeGraphicalViewer() {
		// The factory has to be set before setContents, because setContents uses it to create the
		// edit part for the diagram.
		getGraphicalViewer().setEditPartFactory(new EditPartFactoryImpl());
		getGraphicalViewer().setContents(getContents());
	}
	
	/**
	 * Creates the diagram lazily, once per editor, so repeated calls return the same model
	 * instance.
	 */
	protected DiagramModel getContents() {
		if(content == null) {
			content = createContents();
		}
		return content;
	}
	
	/**
	 * Builds a fixed sample diagram: Classe1 at (20,20) and Classe2 at (250,250), both 200 by 170.
	 */
	protected DiagramModel createContents() {
		//Creation de test
		AttributeModel am1 = new AttributeModel(0, "int", "attribut1");
		AttributeModel am2 = new AttributeModel(2, "String", "attribut2");
		AttributeModel am3 = new AttributeModel(2, "String", "attribut3");
		AttributeModel am4 = new AttributeModel(1, "String", "attribut4");
		AttributeModel am5 = new AttributeModel(2, "String", "attribut5");
		
		//methodes
		List paramList = new ArrayList();
		paramList.add("int");
		paramList.add("ClassA");
		MethodModel mm1 = new MethodModel(1, "String", "methode1", paramList);
		
		List paramList2 = new ArrayList();
		paramList2.add("String");
		paramList2.add("ClassV");
		MethodModel mm2 = new MethodModel(1, "ClassB", "methode2", paramList2);
		
		//ClassModel
		AttributeListModel al1 = new AttributeListModel();
		al1.addElement(am1);
		al1.addElement(am2);
		al1.addElement(am3);
		MethodListModel ml1 = new MethodListModel();
		ml1.addElement(mm1);
		ClassModel class1 = new ClassModel(); 
		class1.setAttributeList(al1);
		class1.setMethodList(ml1);
		class1.setName("Classe1");
		class1.setLocation(new Point(20,20));
		class1.setSize(new Dimension(200,170));
		
		AttributeListModel al2 = new AttributeListModel();
		al2.addElement(am4);
		al2.addElement(am5);
		MethodListModel ml2 = new MethodListModel();
		ml2.addElement(mm2);
		ClassModel class2 = new ClassModel(); 
		class2.setAttributeList(al2);
		class2.setMethodList(ml2);
		class2.setName("Classe2");
		class2.setLocation(new Point(250,250));
		class2.setSize(new Dimension(200,170));
		
		// Classe2 is the source and Classe1 the target, so the arrowhead drawn at the target end
		// points to Classe1 as the parent.
		InheritanceModel in = new InheritanceModel();
		in.setSource(class2);
		in.setTarget(class1);
		
		
		//ajout a un diagramme
		DiagramModel diagram = new DiagramModel();
		diagram.addElement(class1);
		diagram.addElement(class2);
		return diagram;
	}
	
	/**
	 * Adding each id to the selection actions makes the editor recompute the action's enabled
	 * state whenever the selection changes.
	 */
	public void createActions() {
		super.createActions();
		ActionRegistry registry = getActionRegistry();
		IAction action = new CreateAttributeAction(this);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());
		action = new CreateMethodAction(this);
		registry.registerAction(action);
		getSelectionActions().add(action.getId());
	}
	
	/**
	 * Binds the workbench's global Undo, Redo and Delete commands to this editor's registry
	 * actions, so the Edit menu acts on the diagram's command stack.
	 */
	public void createPartControl(Composite parent) {
		super.createPartControl(parent);
		getEditorSite().getActionBars().setGlobalActionHandler(ActionFactory.UNDO.getId(), getActionRegistry().getAction(ActionFactory.UNDO.getId()));
		getEditorSite().getActionBars().setGlobalActionHandler(ActionFactory.REDO.getId(), getActionRegistry().getAction(ActionFactory.REDO.getId()));
		getEditorSite().getActionBars().setGlobalActionHandler(ActionFactory.DELETE.getId(), getActionRegistry().getAction(ActionFactory.DELETE.getId()));
	}
	
	public void doSave(IProgressMonitor progressMonitor) {
	}

	public void doSaveAs() {
	}

	public void gotoMarker(IMarker marker) {
	}

	/**
	 * Always returning false means the workbench never asks to save this editor.
	 */
	public boolean isDirty() {
		return false;
	}

	public boolean isSaveAsAllowed() {
		return false;
	}
	
	/**
	 * The command stack and property sheet are shared instances, but a new outline page is built
	 * on every IContentOutlinePage request.
	 */
	public Object getAdapter(Class adapterType){
		if(adapterType == CommandStack.class){
			return getCommandStack();
		} else if(adapterType == IPropertySheetPage.class){
			return getPropertySheetPage();
		} else if(adapterType == IContentOutlinePage.class){
			return createContentOutlinePage();
		} else
		return super.getAdapter(adapterType);
	}
	
	/**
	 * Returns null until the viewer has contents and the action registry exists, so early adapter
	 * requests get no outline.
	 */
	public DiagramOutlinePage createContentOutlinePage(){
		if( getGraphicalViewer()  == null 
				|| getGraphicalViewer().getContents() == null 
				|| getActionRegistry() == null){
			return null ;
		}
		return new DiagramOutlinePage
		(getCommandStack(), 
		getGraphicalViewer().getContents(),
		this.getActionRegistry());
	}
	
	/**
	 * Created on first request and cached. The undoable root entry turns each property edit into a
	 * command on the editor's stack, so it can be undone like a canvas edit.
	 */
	public PropertySheetPage getPropertySheetPage(){
		if(propPage == null ) {
			propPage = new PropertySheetPage();
			propPage.setRootEntry
			(GEFPlugin.createUndoablePropertySheetEntry
			(getCommandStack()));
		}
		return propPage ;
	}

	
}
