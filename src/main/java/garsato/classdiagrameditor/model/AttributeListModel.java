package garsato.classdiagrameditor.model;

/**
 * The list of the attributes of a class.
 */
public class AttributeListModel extends ElementListModel {
}
