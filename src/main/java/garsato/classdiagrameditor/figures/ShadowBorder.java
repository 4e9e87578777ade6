/*
 * Paints grey strips along a figure's right and bottom edges and reserves their width as insets,
 * so contents are not drawn under them.
 */
package garsato.classdiagrameditor.figures;

import org.eclipse.draw2d.AbstractBorder;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * A grey shadow of the given width along the right and bottom edges of the figure.
 */
public class ShadowBorder extends AbstractBorder {

	private int width;

	public void setWidth(int width) {
		this.width = width;
	}

	public Insets getInsets(IFigure figure) {
		return new Insets(0, 0, width, width);
	}

	public void paint(IFigure figure, Graphics graphics, Insets insets) {
		Rectangle r = getPaintRectangle(figure, insets);
		graphics.setBackgroundColor(ColorConstants.gray);
		// Each strip starts one width in from its corner: width 4 on a 100 by 50 rectangle at (0,
		// 0) fills (96, 4, 4, 46) and (4, 46, 96, 4).
		graphics.fillRectangle(r.right() - width, r.y + width, width, r.height - width);
		graphics.fillRectangle(r.x + width, r.bottom() - width, r.width - width, width);
	}
}
