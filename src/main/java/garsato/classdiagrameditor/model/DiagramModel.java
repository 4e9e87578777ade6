package garsato.classdiagrameditor.model;

/**
 * The list of the classes of a diagram.
 */
public class DiagramModel extends ElementListModel {
}
