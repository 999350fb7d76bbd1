/*
 * Paints the dialog's clipped area with a horizontal red-to-white gradient that is white from
 * x=100 on, then calls the superclass paint so the content pane and its children draw over it.
 */
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;

import javax.swing.JDialog;

/**
    SADialog.java
    
    A dialog that paints a red-to-white gradient behind its contents.
*/
class SADialog extends JDialog{
    private boolean isMac = false;
    
    public SADialog(){
        if(System.getProperty("os.name").startsWith("Mac")) { isMac=true; }
    }
    public void paint(Graphics g){
        java.awt.Graphics2D g2 =(java.awt.Graphics2D)g;
        g2.setPaint(new GradientPaint(0, 0, Color.RED, 100, 0, Color.WHITE));
        g2.fill(g.getClipBounds());
        super.paint(g);
    }
}
