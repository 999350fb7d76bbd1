/*
 * Tests SADoStuff's sheet building, saving and mask extraction on small generated images. filled
 * makes a solid square of a given type. The spin test paints a red quadrant onto blue, and the
 * combined test uses ten squares whose red channel marks their index. halfTransparent sends an
 * ARGB image through save and load so that the mask tests start from loaded data. assertMask
 * expects white in the opaque column and black in the clear one.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SADoStuffTest {
    @Rule public TemporaryFolder folder=new TemporaryFolder();
    private SADoStuff doStuff=new SADoStuff();
    
    private static BufferedImage filled(int size, Color color, int type){
        BufferedImage image=new BufferedImage(size, size, type);
        Graphics2D g=image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, size, size);
        g.dispose();
        return(image);
    }
    
    @Test public void spinSheetTurnsEachFrameByItsShareOfTheCircle(){
        // red top-left quadrant on blue: frame k of 12 is turned k*30 degrees clockwise
        BufferedImage image=filled(20, Color.BLUE, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, 10, 10, redPixels(100), 0, 10);
        BufferedImage sheet=(BufferedImage)doStuff.createSpinSingle(image, 12);
        // Twelve 20-pixel frames are laid out 6 across and 2 down, giving 6*20=120 by 2*20=40.
        assertEquals(120, sheet.getWidth());
        assertEquals(40, sheet.getHeight());
        // Centres of the four 10-pixel quadrants in clockwise order from top-left; each quarter
        // turn moves red one step along this list.
        int[][] redQuadrant={{5, 5}, {15, 5}, {15, 15}, {5, 15}};
        for(int frame=0;frame<12;frame+=3){
            // Frames 0, 3, 6 and 9 are turned 0, 90, 180 and 270 degrees; for example, frame 3
            // sits at x offset 60, so red is read at (75,5) and blue at (75,15).
            int[] red=redQuadrant[frame/3], blue=redQuadrant[(frame/3+1)%4];
            assertEquals("frame "+frame, Color.RED.getRGB(), sheet.getRGB((frame%6)*20+red[0], (frame/6)*20+red[1]));
            assertEquals("frame "+frame, Color.BLUE.getRGB(), sheet.getRGB((frame%6)*20+blue[0], (frame/6)*20+blue[1]));
        }
        // frame 1's top-left corner lies outside the turned image and keeps no earlier frame
        assertEquals(Color.BLACK.getRGB(), sheet.getRGB(20, 0));
    }
    
    private static int[] redPixels(int count){
        int[] pixels=new int[count];
        Arrays.fill(pixels, Color.RED.getRGB());
        return(pixels);
    }
    
    @Test public void combinedSheetLaysImagesOutInOrder(){
        BufferedImage[] images=new BufferedImage[10];
        // Red values 0 to 180 in steps of 20 make every image's pixel distinct.
        for(int num=0;num<10;num++){ images[num]=filled(4, new Color(num*20, 0, 0), BufferedImage.TYPE_INT_RGB); }
        BufferedImage sheet=(BufferedImage)doStuff.createSpinMulti(images);
        assertEquals(20, sheet.getWidth());
        assertEquals(8, sheet.getHeight());
        for(int num=0;num<10;num++){
            // Image num sits at column num%5 and row num/5, and +1 samples inside it; for example,
            // image 7 is read at (9,5).
            assertEquals(images[num].getRGB(0, 0), sheet.getRGB((num%5)*4+1, (num/5)*4+1));
        }
        // a prime count ends as one row
        sheet=(BufferedImage)doStuff.createSpinMulti(Arrays.copyOf(images, 7));
        // Seven images cannot be split into equal rows, so the sheet is 7*4=28 wide and 4 high.
        assertEquals(28, sheet.getWidth());
        assertEquals(4, sheet.getHeight());
    }
    
    @Test public void savedSheetIsPngAndLoadsBack() throws Exception{
        // The name ends in .jpg, yet the bytes must begin with the PNG signature, so save writes
        // PNG here despite the extension.
        File file=folder.newFile("sheet.jpg");
        BufferedImage image=filled(3, Color.GREEN, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 2, Color.MAGENTA.getRGB());
        doStuff.save(file, image);
        byte[] head=Arrays.copyOf(Files.readAllBytes(file.toPath()), 4);
        assertArrayEquals(new byte[]{(byte)0x89, 'P', 'N', 'G'}, head);
        BufferedImage loaded=doStuff.load(file);
        assertEquals(Color.MAGENTA.getRGB(), loaded.getRGB(1, 2));
        assertEquals(Color.GREEN.getRGB(), loaded.getRGB(0, 0));
    }
    
    // an image loaded from PNG whose left half is opaque and right half transparent
    private BufferedImage halfTransparent() throws Exception{
        BufferedImage image=filled(4, Color.YELLOW, BufferedImage.TYPE_INT_ARGB);
        // The zeroed array makes the 2-by-4 right half fully transparent.
        image.setRGB(2, 0, 2, 4, new int[8], 0, 2);
        File file=folder.newFile();
        doStuff.save(file, image);
        return(doStuff.load(file));
    }
    
    private static void assertMask(BufferedImage mask){
        for(int y=0;y<4;y++){
            assertEquals(Color.WHITE.getRGB(), mask.getRGB(1, y));
            assertEquals(Color.BLACK.getRGB(), mask.getRGB(2, y));
        }
    }
    
    @Test public void maskOfOneImageIsItsAlpha() throws Exception{
        assertMask(doStuff.extractMaskSingle(halfTransparent()));
    }
    
    @Test public void masksOfSeveralImagesAreTheirAlpha() throws Exception{
        BufferedImage[] masks=doStuff.extractMaskMulti(new BufferedImage[]{halfTransparent(), halfTransparent()});
        assertEquals(2, masks.length);
        assertMask(masks[0]);
        assertMask(masks[1]);
    }
}
