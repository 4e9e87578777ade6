package garsato.classdiagrameditor.figures;

import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.ToolbarLayout;

/**
 * Lays its children out in a column, one under the other.
 */
public class ContentPane extends Figure {

	private ToolbarLayout layout = new ToolbarLayout();

	public ContentPane() {
		setLayoutManager(layout);
	}

	public void setSpacing(int spacing) {
		layout.setSpacing(spacing);
	}
}
