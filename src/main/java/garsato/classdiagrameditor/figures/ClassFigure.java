/*
 * Builds a class box as a scroll pane that never shows a horizontal bar. Its border stacks a
 * three-pixel shadow outside a one-pixel line outside a titled border. The title text goes to that
 * titled border, and child figures go into a content pane that serves as the viewport contents.
 */
package garsato.classdiagrameditor.figures;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.CompoundBorder;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.LabeledBorder;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.ScrollPane;

public class ClassFigure extends ScrollPane {

	private String className;
	private LabeledBorder labeledBorder;
	private ContentPane contentPane;
	
	public ClassFigure() {
		setHorizontalScrollBarVisibility(ScrollPane.NEVER);
		setBackgroundColor(ColorConstants.white);
		labeledBorder = new ClassFigureBorder();
		ShadowBorder border = new ShadowBorder();
		border.setWidth(3);
		// CompoundBorder takes the outer border first, so the shadow sits outermost and the titled
		// border sits next to the content.
		setBorder(new CompoundBorder(
				border,
				new CompoundBorder(
						new LineBorder(1),
						labeledBorder
						)
					)
				);
		contentPane = new ContentPane();
		getViewport().setContents(contentPane);
	}
	
	public void setLabel(final String label){
		labeledBorder.setLabel(label);
		// The titled border sizes its top inset from the label's text height, so a new label needs
		// a layout pass as well as a repaint.
		revalidate();
		repaint();
	}

	public Figure getContentPane() {
		return contentPane;
	}

	public void setSpacing(int spacing) {
		contentPane.setSpacing(spacing);
	}
}
