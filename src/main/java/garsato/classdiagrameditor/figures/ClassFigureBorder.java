/*
 * Paints the title strip of a class box: a two-pixel separator line, a light blue band above it,
 * the label centred in a bold font, and an icon to the left of the label. calculateInsets reserves
 * top space from the same text height that paint uses, so the band always fits the label. The icon
 * and font are static, created once and shared by every instance.
 */
package garsato.classdiagrameditor.figures;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.draw2d.AbstractLabeledBorder;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.Image;

public class ClassFigureBorder extends AbstractLabeledBorder {

	private Color color;

	/**
     * Reference to default image;
     */
    public static Image IMAGE;
            
    private static final int BORDER_SIZE = 2;
    private static final int LINE_WIDTH = 2;
    private static final int TITLE_BORDER_SIZE = 2;
    private static Font font;
    
    static {
        // Runs once when the class loads; try-with-resources closes the stream, and the null
        // device makes SWT use the default display.
        try (InputStream in = ClassFigureBorder.class.getResourceAsStream("class_obj.gif")) {
            ClassFigureBorder.IMAGE = new Image(null, in);
        } catch (IOException e) {
            // l'image est lue, seule la fermeture a echoue
        }
    }
    
    /**
     * contruceur
     */
    public ClassFigureBorder(){
        // initialise la font, partagee comme IMAGE
        FontData fd = new FontData("Courrier", 10, SWT.BOLD);
        // Only the first instance creates the font; later instances reuse it.
        if (font == null)
            font = new Font(null, fd);
        // le label est mesure avec la font qui le dessine
        setFont(font);
    }
    
    public void paint(IFigure figure, Graphics graphics, Insets insetsFigure) {
    	
    	// With no colour set, lines keep whatever foreground the graphics already has.
    	if(this.color != null)
    		graphics.setForegroundColor(this.color);
    	
    	// Epaisseur de la bordure
        graphics.setLineWidth(LINE_WIDTH);

        // Cropping by the insets of the outer borders keeps this painting inside the shadow and
        // line borders.
        Rectangle figBounds = figure.getBounds().getCropped(insetsFigure);
        graphics.setClip(figBounds);
        
        Dimension d = FigureUtilities.getTextExtents(getLabel(), getFont(figure));
        // With a 14-pixel text height the top inset is 18, so the separator sits at 16 pixels
        // below the top of the area.
        Point gauche = figBounds.getLocation().translate(0, getInsets(figure).top - TITLE_BORDER_SIZE);
        Point droit = gauche.getCopy().translate(figBounds.width, 0);
        
        // trace la ligne separatrice
        graphics.drawLine(gauche, droit);
        Color c = graphics.getBackgroundColor();
        graphics.setBackgroundColor(ColorConstants.lightBlue);
        // Taking one more pixel off the band height (15 in the example) keeps the fill just above
        // the separator position.
        graphics.fillRectangle(figBounds.getLocation().x, figBounds.getLocation().y, figBounds.width, getInsets(figure).top - TITLE_BORDER_SIZE -1);
        graphics.setFont(font);
        
        // place le label centre
        Point coinSupGaucheText = figBounds.getLocation().translate((figBounds.getSize().width - d.width ) /2, TITLE_BORDER_SIZE);

        graphics.drawText(getLabel(), coinSupGaucheText);
        
        // trace l'image
        graphics.drawImage(ClassFigureBorder.IMAGE, 
        				   coinSupGaucheText.translate(-ClassFigureBorder.IMAGE.getBounds().width - 2, 
        						   					   (d.height - ClassFigureBorder.IMAGE.getBounds().height) / 2));
    }
    
    /**
     * Returns a top inset of text height plus 4 and 2 on the other sides; a 14-pixel label gives
     * 18, 2, 2, 2.
     */
    public Insets calculateInsets(IFigure figure){
    	Dimension d = FigureUtilities.getTextExtents(getLabel(), getFont(figure));
    	int topBorder = d.height + TITLE_BORDER_SIZE + BORDER_SIZE;
    	return new Insets(topBorder, BORDER_SIZE, BORDER_SIZE, BORDER_SIZE);
    }

	/**
	 * The colour applies only from the next paint; this setter triggers no repaint.
	 */
	public void setColor(Color newColor) {
		this.color = newColor;
	}
}
