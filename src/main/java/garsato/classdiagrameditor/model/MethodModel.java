package garsato.classdiagrameditor.model;

import java.util.List;

/**
 * A method: its type is the return type, e.g. "# methode1(int, ClassA) : String".
 */
public class MethodModel extends AttributeModel {

	private List parameterTypes;

	public MethodModel(int visibility, String returnType, String name, List parameterTypes) {
		super(visibility, returnType, name);
		this.parameterTypes = parameterTypes;
	}

	protected String getSignature() {
		return super.getSignature() + "(" + String.join(", ", parameterTypes) + ")";
	}
}
