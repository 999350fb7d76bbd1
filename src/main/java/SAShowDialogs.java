/*
 * Drives the user flow through dialogs. The main window offers an Open button that leads to a file
 * chooser and loadFiles, and its text area is given a FileAndTextTransferHandler that also
 * receives this object. loadFiles checks extensions and sizes, builds a spin sheet, asks where to
 * save it, then optionally builds and saves a matching mask sheet. openfolder and savefile carry
 * the last load folder and last saved path between runs, so later choosers start where the user
 * last worked. Problems are reported with warning dialogs that end the flow rather than with
 * exceptions.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

class SAShowDialogs implements ActionListener {
    /**
     * Folder of the last loaded files, ending with the separator; null until a load completes,
     * then used as the Open chooser's starting directory.
     */
    private String openfolder = null;
    /**
     * Canonical path of the last file approved in showSave; null until the first save.
     */
    private String savefile = null;
    public SAShowDialogs(){
    }
    
    public void showMain(){
        JDialog mainmenu=new JDialog();
        mainmenu.setTitle("SpinApp 7");
        mainmenu.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        Container contentPane=mainmenu.getContentPane();
        JButton openButton, quitButton;
        JPanel buttonPanel;
        JTextArea fileArea=new JTextArea("Welcome to SpinApp 7\n\nYou may drag PNGs, JPGs, or GIFs on here to start the process,\nor use the open to use a file open dialog.\n\nIf only one image is dragged then it will be spinned and\nthe program will ask you how many frames to create.\n\nIf several images are dragged then they will be combined\nin alphabetical order to ensure a correct spin.\n\nIf the image/s have an alpha channel you will be given a choice of whether\nor not to extract that as a mask.\n\nAfter that you will be asked where to save.");
        fileArea.setDragEnabled(true);
        fileArea.setEditable(false);
        FileAndTextTransferHandler transferHandler = new FileAndTextTransferHandler(fileArea, this);
        fileArea.setTransferHandler(transferHandler);
        // Fully transparent backgrounds on the text area and both panels let SAPanel's gradient
        // show through on macOS.
        fileArea.setBackground(new Color(0,0,0,0));
        fileArea.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        if(System.getProperty("os.name").startsWith("Mac")) {
            // White text with an invisible selection keeps the welcome text readable on the dark
            // gradient.
            fileArea.setForeground(Color.WHITE);
            fileArea.setSelectedTextColor(Color.WHITE);
            fileArea.setSelectionColor(new Color(0,0,0,0));
        }
        buttonPanel=new JPanel(new GridLayout(1,2));
        openButton=new JButton("Open");
        openButton.addActionListener(this);
        openButton.setActionCommand("Open");
        quitButton=new JButton("Quit");
        quitButton.addActionListener(this);
        quitButton.setActionCommand("Quit");
        buttonPanel.add(openButton);
        buttonPanel.add(quitButton);
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(0,10,10,10));
        buttonPanel.setBackground(new Color(0,0,0,0));
        SAPanel mainPanel=new SAPanel(new BorderLayout());
        mainPanel.add(fileArea, BorderLayout.PAGE_START);
        mainPanel.add(buttonPanel, BorderLayout.PAGE_END);
        mainPanel.setBackground(new Color(0,0,0,0));
        contentPane.add(mainPanel);
        // pack sizes the window to the text area's preferred size before the size is locked and
        // the window centred.
        mainmenu.pack();
        mainmenu.setResizable(false);
        mainmenu.setLocationRelativeTo(null);
        mainmenu.setVisible(true);
    }
    
    public void actionPerformed(ActionEvent e){
        if(e.getActionCommand().equals("Open")){ 
            showOpen();
        }
        else if(e.getActionCommand().equals("Quit")){ System.exit(0); }
    }
    
    public void showOpen(){
        JFileChooser chooser = new JFileChooser();
        chooser.setFileFilter(new SAFilter());
        chooser.setMultiSelectionEnabled(true);
        chooser.setDialogType(JFileChooser.OPEN_DIALOG);
        chooser.setDialogTitle("Open JPEG, GIF, or PNG Image/s");
        if(openfolder!=null) { chooser.setCurrentDirectory(new File(openfolder)); }
        // A cancel or an error returns without loading anything.
        if(chooser.showOpenDialog(null)!=JFileChooser.APPROVE_OPTION) {
            return;
        }
        loadFiles(chooser.getSelectedFiles());
    }
    
    public void loadFiles(File[] loadfiles){
        BufferedImage[] loadimages=null;
        RenderedImage finalimage=null;
        BufferedImage singlemask=null;
        SADoStuff doStuff=new SADoStuff();
        boolean exmask=false;
        String filename;
        String extension;
        String filepath;
        for(int num=0;num<loadfiles.length;num++){
            filename = loadfiles[num].getName();
            // Walks back from the last character to the last dot, so "car.JPEG" yields "jpeg"; a
            // name without a dot makes the whole name the extension, which then fails the check.
            int where = (filename.length() - 1);
            extension = "";
            for(;where>-1 && filename.charAt(where)!='.'; where--){
                extension = filename.charAt(where) + extension;
            }
            extension = extension.toLowerCase();
            if(!extension.equals("jpg") && !extension.equals("png") && !extension.equals("gif") && !extension.equals("jpeg")){
                JOptionPane.showMessageDialog(null, "Error file selected was not a PNG, GIF, or JPG image", "Error", JOptionPane.WARNING_MESSAGE);
                // One bad file stops the whole batch before any image is read.
                return;
            }
        }
        loadimages=new BufferedImage[loadfiles.length];
        int width=0;
        int height=0;
        for(int num=0;num<loadfiles.length;num++){
            loadimages[num]=doStuff.load(loadfiles[num]);
            // load has already shown the warning, so this just stops.
            if(loadimages[num]==null){ return; }
            if(num==0){
                width=loadimages[num].getWidth();
                height=loadimages[num].getHeight();
                // Only the first image gets the square check, and its size becomes the size every
                // later image must match.
                if(width!=height && JOptionPane.showConfirmDialog(null, "Warning, it is not recommended to use images that are not square.\nContinue anyway?", "Warning", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE)!=JOptionPane.YES_OPTION){
                    return;
                }
            }
            if(height!=loadimages[num].getHeight() || width!=loadimages[num].getWidth()){
                JOptionPane.showMessageDialog(null, "Error creating spin, input images are different sizes", "Error", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        // Default frame count; the multi-image path never changes it.
        int total=36;
        if(loadimages.length>1){
            // Only the first image's alpha decides whether a mask is offered for the whole batch.
            if(loadimages[0].getAlphaRaster()!=null && JOptionPane.YES_OPTION==JOptionPane.showConfirmDialog(null, "Do you wish to extract a mask from the alpha channel?", "Alpha Extraction", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE)){ exmask=true; }
            finalimage=doStuff.createSpinMulti(loadimages);
        }
        else if(loadimages.length==1){
            // A cancelled dialog returns null, which parseInt rejects with NumberFormatException,
            // so the count falls back to 36.
            try{ total=Integer.parseInt(JOptionPane.showInputDialog(null, "Please enter the number of frames to create", new Integer(36))); }
            catch(NumberFormatException e){ total=36; }
            // The count must be a positive multiple of six because the sheet is six columns wide;
            // 40 becomes 36, while 12 is kept.
            if(total%6!=0 || total<=0){ total=36; }
            if(loadimages[0].getAlphaRaster()!=null && JOptionPane.YES_OPTION==JOptionPane.showConfirmDialog(null, "Do you wish to extract a mask from the alpha channel?", "Alpha Extraction", JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE)){ exmask=true; }
            // the spin overwrites the source alpha, so take the mask first
            if(exmask){ singlemask=doStuff.extractMaskSingle(loadimages[0]); }
            finalimage=doStuff.createSpinSingle(loadimages[0], total);
        }
        filepath="";
        try{
            filepath=loadfiles[0].getCanonicalPath();
            // Strips the file name off the canonical path, so /pics/car.png leaves /pics/ and save
            // names are offered in the source folder; on failure filepath stays empty.
            filepath=filepath.substring(0, filepath.length()-loadfiles[0].getName().length());
        } catch (Exception e){ JOptionPane.showMessageDialog(null, "Error while locating current path", "Error", JOptionPane.WARNING_MESSAGE); }
        openfolder=filepath;
        // The spin sheet is saved before the mask sheet is built, so the user answers two save
        // dialogs in that order.
        showSave(finalimage, filepath+"Spin");
        if(exmask){
            // The mask goes through the same builder, and for one image the same frame count, so
            // each mask frame lines up with its spin frame.
            if(loadimages.length==1) { finalimage=doStuff.createSpinSingle(singlemask, total); }
            else { finalimage=doStuff.createSpinMulti(doStuff.extractMaskMulti(loadimages)); }
            showSave(finalimage, filepath+"Mask");
        }
    }
    
    public void showSave(RenderedImage finalimage, String name){
        JFileChooser chooser = new JFileChooser();
        SADoStuff doStuff=new SADoStuff();
        chooser.setDialogType(JFileChooser.SAVE_DIALOG);
        // Once a file has been approved here, name is offered in that file's folder.
        if(savefile==null){ chooser.setSelectedFile(new File(name+".png")); }
        else { chooser.setSelectedFile(new File(new File(savefile).getParentFile(), new File(name).getName()+".png")); }
        chooser.setDialogTitle("Save PICT Image");
        if(chooser.showSaveDialog(null)==JFileChooser.APPROVE_OPTION){ 
            doStuff.save(chooser.getSelectedFile(), finalimage);
            // Stored as a canonical path so the next showSave can take its parent folder.
            try{ savefile=chooser.getSelectedFile().getCanonicalPath(); }
            catch(Exception e) { JOptionPane.showMessageDialog(null, "Error while locating save path", "Error", JOptionPane.WARNING_MESSAGE); }
        }
    }
}
