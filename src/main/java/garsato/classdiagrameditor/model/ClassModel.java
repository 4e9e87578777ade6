/*
 * Holds a class box's data: a name, method and attribute lists, and lists of inheritance
 * connections leaving and entering it. Changes to the name or to either connection list fire a
 * property change named by one of the public constants. The name is also exposed to the property
 * sheet as an extra descriptor appended to those of the superclass.
 */
package garsato.classdiagrameditor.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.ui.views.properties.IPropertyDescriptor;
import org.eclipse.ui.views.properties.TextPropertyDescriptor;

public class ClassModel extends DiagramElementModel {

	private MethodListModel methods;
	private AttributeListModel attributes;
	private String name;
	
	private List sourceConnections;
	private List targetConnections;
	
	private static IPropertyDescriptor[] descriptors;

	public static final String PROPERTY_NAME_CHANGED = "name";
	public static final String PROPERTY_SOURCE_CONNECTIONS_CHANGED = "source connections changed";
	public static final String PROPERTY_TARGET_CONNECTIONS_CHANGED = "target connections changed";
	
	private static final String ID_PROPERTY_NAME = "name";
	
	public ClassModel() {
		this.sourceConnections = new ArrayList();
		this.targetConnections = new ArrayList();
		this.methods = new MethodListModel();
		this.attributes = new AttributeListModel();
		this.name = "pas de nom";
		
		// A new class box starts at 50 by 50.
		this.setSize(new Dimension(50, 50));
	}
	public MethodListModel getMethodList(){
		return methods;
	}
	public AttributeListModel getAttributeList(){
		return attributes;
	}
	/**
	 * Replacing either list fires no event, unlike the name and connection changes.
	 */
	public void setMethodList(MethodListModel methodList){
		methods = methodList;
	}
	
	public void setAttributeList(AttributeListModel attributeList){
		attributes = attributeList;
	}
	
	public void setName (String name) {
		// The previous name is kept so that the event reports both old and new values.
		String save = this.getName();
		this.name = name;
		firePropertyChange(PROPERTY_NAME_CHANGED, save, name);
	}
	public String getName(){
		return name;
	}
	protected void addSourceConnection(InheritanceModel connection){
		sourceConnections.add(connection);
		// Adding and removing fire the same event with a null old value, so listeners should read
		// the list again rather than infer the change.
		firePropertyChange(PROPERTY_SOURCE_CONNECTIONS_CHANGED, null, connection);
	}
	protected void addTargetConnection(InheritanceModel connection){
		targetConnections.add(connection);
		firePropertyChange(PROPERTY_TARGET_CONNECTIONS_CHANGED, null, connection);
	}
	
	protected void removeSourceConnection(InheritanceModel connection){
		// Removing a connection that is not in the list leaves it unchanged but still fires the
		// event.
		sourceConnections.remove(connection);
		firePropertyChange(PROPERTY_SOURCE_CONNECTIONS_CHANGED, null, connection);
	}
	protected void removeTargetConnection(InheritanceModel connection){
		targetConnections.remove(connection);
		firePropertyChange(PROPERTY_TARGET_CONNECTIONS_CHANGED, null, connection);
	}
	/**
	 * Returns the live list itself, so changes made through it fire no event.
	 */
	public List getSourceConnections(){
		return sourceConnections;
	}
	public List getTargetConnections(){
		return targetConnections;
	}
	/**
	 * @see IPropertySource#getPropertyDescriptors()
	 */
	public IPropertyDescriptor [] 
	                getPropertyDescriptors () {
		// The array is static, built on the first call and then shared by every instance. With 3
		// inherited descriptors it has 4 entries, and the name descriptor is at index 3.
		if (descriptors == null) {
			IPropertyDescriptor [] superDescriptors = super.getPropertyDescriptors();
			descriptors = new IPropertyDescriptor [superDescriptors.length + 1];
			for (int i = 0; i < superDescriptors.length; i++) {
				descriptors[i] = superDescriptors[i];
			}
			descriptors[superDescriptors.length] = new TextPropertyDescriptor (ID_PROPERTY_NAME, ID_PROPERTY_NAME);
		}
		
		return descriptors;
	}
	
	public void setPropertyValue (Object propName, Object val) {
		
		// The property id and the event name are both "name".
		if (propName instanceof String && propName.equals(ID_PROPERTY_NAME)) {
			// A value that is not a String fails the cast here.
			setName ((String)val);
		}else{
			super.setPropertyValue(propName, val);
		}
    }

    public Object getPropertyValue (Object propName) {

    	// Every other id is answered by the superclass.
    	if (propName instanceof String && propName.equals(ID_PROPERTY_NAME)) {
			return getName();
		}else{
			return super.getPropertyValue(propName);
		}
    }
}
