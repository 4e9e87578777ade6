package garsato.classdiagrameditor.model;

/**
 * An attribute of a class: visibility 0 is public (+), 1 protected (#), 2 private (-).
 */
public class AttributeModel {

	private int visibility;
	private String type;
	private String name;

	public AttributeModel(int visibility, String type, String name) {
		this.visibility = visibility;
		this.type = type;
		this.name = name;
	}

	/**
	 * The visibility sign, the signature and the type, e.g. "+ attribut1 : int".
	 */
	public String getLabel() {
		return "+#-".charAt(visibility) + " " + getSignature() + " : " + type;
	}

	protected String getSignature() {
		return name;
	}
}
