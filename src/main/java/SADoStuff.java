/*
 * Turns loaded images into PNG sprite sheets for a spin animation. load and save wrap ImageIO and
 * show a warning dialog instead of throwing, with load then returning null. createSpinSingle
 * rotates one image step by step into a six-column grid, while createSpinMulti tiles frames that
 * are already prepared. The extractMask methods copy alpha channels into grayscale images, which
 * can be fed back through either sheet builder.
 */
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

//This class has methods that load and save images, extract alpha masks and build spin sheets
class SADoStuff {
    
    public void save(File savefile, RenderedImage finalimage){
        try{ javax.imageio.ImageIO.write(finalimage, "PNG", savefile); }
        catch(IOException e){
            JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    public BufferedImage load(File file){
        try{ return(javax.imageio.ImageIO.read(file)); }
        catch(IOException e){
            JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.WARNING_MESSAGE);
            return(null);
        }
    }
    
    /**
     * The alpha band becomes the single gray band, so opaque pixels come out white and transparent
     * ones black; loadFiles only calls this after finding an alpha raster.
     */
    public BufferedImage extractMaskSingle(BufferedImage loadimage){
        BufferedImage mask;
        mask=new BufferedImage(loadimage.getWidth(), loadimage.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        mask.setData(loadimage.getAlphaRaster());
        return(mask);
    }
    
    public BufferedImage[] extractMaskMulti(BufferedImage[] loadimages){
        BufferedImage[] masks=new BufferedImage[loadimages.length];
        for(int num=0;num<loadimages.length;num++){
            // Every mask is sized from the first image, and a mask whose image has no alpha stays
            // all black after the warning.
            masks[num]=new BufferedImage(loadimages[0].getWidth(), loadimages[0].getHeight(), BufferedImage.TYPE_BYTE_GRAY);
            if(loadimages[num].getAlphaRaster()!=null) { masks[num].setData(loadimages[num].getAlphaRaster()); }
            else { JOptionPane.showMessageDialog(null, "Error extracting the mask from the alpha channel", "Error", JOptionPane.WARNING_MESSAGE); }
        }
        return(masks);
    }
    
    public RenderedImage createSpinSingle(BufferedImage loadimage, int total){
        // The sheet is six frames wide and total/6 rows tall, so a 100x100 image with total 36
        // gives a 600x600 sheet.
        BufferedImage sheet=new BufferedImage(loadimage.getWidth()*6, loadimage.getHeight()*(total/6), BufferedImage.TYPE_INT_RGB);
        BufferedImage frame=new BufferedImage(loadimage.getWidth(), loadimage.getHeight(), BufferedImage.TYPE_INT_RGB);
        // make the source fully opaque before rotating it
        if(loadimage.getAlphaRaster()!=null){
            int[] opaque=new int[loadimage.getWidth()*loadimage.getHeight()];
            for(int num=0; num<loadimage.getWidth()*loadimage.getHeight();num++){
                opaque[num]=255;
            }
            // This changes the caller's image in place, which is why loadFiles extracts the single
            // mask before building the spin.
            loadimage.getAlphaRaster().setPixels(0, 0, loadimage.getWidth(), loadimage.getHeight(), opaque);
        }
        Graphics2D g=sheet.createGraphics();
        Graphics2D g2=frame.createGraphics();
        int[] blank=new int[loadimage.getWidth()*loadimage.getHeight()];
        for(int row=0;row<total/6;row++){
            for(int column=0;column<6;column++){
                // blank the frame first, so corners the turned image leaves uncovered stay black
                frame.setRGB(0, 0, loadimage.getWidth(), loadimage.getHeight(), blank, 0, loadimage.getWidth());
                g2.drawImage(loadimage,0,0,null);
                // The rotation accumulates on g2 after each draw, so frame k (counting from 0) is
                // turned k*360/total degrees about the centre; with 36 frames each step adds 10
                // degrees.
                g2.rotate(Math.toRadians(360.0/total), loadimage.getWidth()/2.0, loadimage.getHeight()/2.0);
                g.drawImage(frame, column*loadimage.getWidth(), row*loadimage.getHeight(), null);
            }
        }
        g.dispose();
        return(sheet);
    }
    
    public RenderedImage createSpinMulti(BufferedImage[] loadimages){
        int columns=0;
        int rows=0;
        // smallest column count from the square root upwards that divides the image count
        columns=(int)Math.sqrt(loadimages.length);
        // For 12 images the square root gives 3, which divides 12, so 3 columns and 4 rows; for 7
        // images the loop climbs from 2 to 7, giving a single row.
        while(columns<=loadimages.length && loadimages.length%columns!=0) { columns++; }
        rows=loadimages.length/columns;
        BufferedImage sheet=new BufferedImage(loadimages[0].getWidth()*columns, loadimages[0].getHeight()*rows, BufferedImage.TYPE_INT_RGB);
        Graphics2D g=sheet.createGraphics();
        g.setBackground(Color.orange);
        for(int row=0;row<rows;row++){
            for(int column=0;column<columns;column++){
                // Frames are placed row by row in array order, so the caller's ordering sets the
                // spin order.
                g.drawImage(loadimages[row*columns+column], column*loadimages[0].getWidth(), row*loadimages[0].getHeight(), null);
            }
        }
        g.dispose();
        return(sheet);
    }
    
}
