package garsato.classdiagrameditor.model;

/**
 * The list of the methods of a class.
 */
public class MethodListModel extends ElementListModel {
}
