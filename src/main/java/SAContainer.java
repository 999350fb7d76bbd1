/*
 * Fills whatever clip region it is asked to paint with a horizontal gradient that is red at x=0,
 * white by x=100 and white beyond.
 */
import java.awt.Color;
import java.awt.Container;
import java.awt.GradientPaint;
import java.awt.Graphics;

class SAContainer extends Container {
    private boolean isMac = false;
    public SAContainer(){
        if(System.getProperty("os.name").startsWith("Mac")) { isMac=true; }
    }
    public void paint(Graphics g){
        java.awt.Graphics2D g2 =(java.awt.Graphics2D)g;
        g2.setPaint(new GradientPaint(0, 0, Color.RED, 100, 0, Color.WHITE));
        g2.fill(g.getClipBounds());
    }
}
