/*
 * The diagram's list of classes; all behaviour comes from ElementListModel.
 */
package garsato.classdiagrameditor.model;

public class DiagramModel extends ElementListModel {
}
