/*
 * The method list type; all behaviour comes from ElementListModel.
 */
package garsato.classdiagrameditor.model;

public class MethodListModel extends ElementListModel {
}
