/*
 * The attribute list type; all behaviour comes from ElementListModel.
 */
package garsato.classdiagrameditor.model;

public class AttributeListModel extends ElementListModel {
}
