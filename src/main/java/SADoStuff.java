import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

//This class has methods that load and save images, extract alpha masks and build spin sheets
class SADoStuff {
    
    /**
     * Always writes PNG data whatever the file's extension; a failure is only shown to the user,
     * never reported to the caller.
     */
    public void save(File savefile, RenderedImage finalimage){
        try{ javax.imageio.ImageIO.write(finalimage, "PNG", savefile); }
        catch(IOException e){
            JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Returns null after showing the error, so callers must check for it.
     */
    public BufferedImage load(File file){
        try{ return(javax.imageio.ImageIO.read(file)); }
        catch(IOException e){
            JOptionPane.showMessageDialog(null, e.getMessage(), "Error", JOptionPane.WARNING_MESSAGE);
            return(null);
        }
    }
    
    /**
     * Copies the alpha band into a gray image: opaque pixels become white, transparent ones black.
     * Needs an alpha channel.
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
            masks[num]=new BufferedImage(loadimages[0].getWidth(), loadimages[0].getHeight(), BufferedImage.TYPE_BYTE_GRAY);
            // An image without alpha leaves its mask all black and only warns, so the sheet keeps
            // its frame count.
            if(loadimages[num].getAlphaRaster()!=null) { masks[num].setData(loadimages[num].getAlphaRaster()); }
            else { JOptionPane.showMessageDialog(null, "Error extracting the mask from the alpha channel", "Error", JOptionPane.WARNING_MESSAGE); }
        }
        return(masks);
    }
    
    public RenderedImage createSpinSingle(BufferedImage loadimage, int total){
        // The sheet is 6 frames wide and total/6 rows tall, e.g. total 36 on a 100x100 image gives
        // 600x600.
        BufferedImage bufferedImage=new BufferedImage(loadimage.getWidth()*6, loadimage.getHeight()*(total/6), BufferedImage.TYPE_INT_RGB);
        BufferedImage bufferedImage2=new BufferedImage(loadimage.getWidth(), loadimage.getHeight(), BufferedImage.TYPE_INT_RGB);
        // make the source fully opaque before rotating it
        if(loadimage.getAlphaRaster()!=null){
            int[] test=new int[loadimage.getWidth()*loadimage.getHeight()];
            for(int num=0; num<loadimage.getWidth()*loadimage.getHeight();num++){
                test[num]=255;
            }
            loadimage.getAlphaRaster().setPixels(0, 0, loadimage.getWidth(), loadimage.getHeight(), test);
        }
        Graphics2D g=bufferedImage.createGraphics();
        Graphics2D g2=bufferedImage2.createGraphics();
        int[] blank=new int[loadimage.getWidth()*loadimage.getHeight()];
        for(int num=0;num<total/6;num++){
            for(int num2=0;num2<6;num2++){
                // blank the frame first, so corners the turned image leaves uncovered stay black
                bufferedImage2.setRGB(0, 0, loadimage.getWidth(), loadimage.getHeight(), blank, 0, loadimage.getWidth());
                g2.drawImage(loadimage,0,0,null);
                // The rotation accumulates on g2, so frame k is turned k*360/total degrees about
                // the centre, e.g. 10 degrees per step for 36.
                g2.rotate(Math.toRadians(360.0/(double)total), loadimage.getWidth()/2.0, loadimage.getHeight()/2.0);
                g.drawImage(bufferedImage2, num2*loadimage.getWidth(), num*loadimage.getHeight(), null);
            }
        }
        g.dispose();
        return(bufferedImage);
    }
    
    public RenderedImage createSpinMulti(BufferedImage[] loadimages){
        int maxwidth=0;
        int maxheight=0;
        // smallest column count from the square root upwards that divides the image count
        maxwidth=(int)Math.sqrt(loadimages.length);
        // E.g. 10 images: starts at 3 and settles on 5 columns by 2 rows; a prime count ends as
        // one row.
        while(maxwidth<=loadimages.length && loadimages.length%maxwidth!=0) { maxwidth++; }
        maxheight=loadimages.length/maxwidth;
        BufferedImage bufferedImage=new BufferedImage(loadimages[0].getWidth()*maxwidth, loadimages[0].getHeight()*maxheight, BufferedImage.TYPE_INT_RGB);
        Graphics2D g=bufferedImage.createGraphics();
        g.setBackground(Color.orange);
        for(int num=0;num<maxheight;num++){
            for(int num2=0;num2<maxwidth;num2++){
                g.drawImage(loadimages[num*maxwidth+num2], num2*loadimages[0].getWidth(), num*loadimages[0].getHeight(), null);
            }
        }
        g.dispose();
        return(bufferedImage);
    }
    
}
