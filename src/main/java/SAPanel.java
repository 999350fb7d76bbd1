/*
 * On macOS it fills the clipped area with a vertical gradient from black at the top to purple at
 * the clip's height, then paints its children over it; elsewhere it paints normally.
 */
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class SAPanel extends JPanel {
    private boolean isMac = false;
    public SAPanel(LayoutManager layout){
        super(layout);
        if(System.getProperty("os.name").startsWith("Mac")) { isMac=true; }
    }
    public void paint(Graphics g){
        if(!isMac){
            super.paint(g);
            return;
        }
        java.awt.Graphics2D g2 =(java.awt.Graphics2D)g;
        g2.setPaint(new GradientPaint(0, 0, Color.BLACK, 0, (int)g.getClipBounds().getHeight(), new Color(108, 11, 200)));
        g2.fill(g.getClipBounds());
        super.paint(g);
        g.dispose();
    }
}
