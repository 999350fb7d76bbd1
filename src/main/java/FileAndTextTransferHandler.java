/*
 * Lets a text area take dropped file lists and copy out its selected text. importData first checks
 * for the file-list flavor through canImport, then turns the dropped list into an array and sorts
 * it. It hands the array to showDialogs.loadFiles on the event thread, and any failure while
 * reading the transfer data returns false. For export, getSourceActions allows only copying, and
 * createTransferable wraps the current selection as a string, or returns null when nothing is
 * selected.
 */
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

/**
    FileAndTextTransferHandler.java
    
    Takes dropped files and hands them, sorted alphabetically, to loadFiles; selected text is still
    exported as a string.
*/
class FileAndTextTransferHandler extends TransferHandler {
    private JTextArea textArea;
    private SAShowDialogs showDialogs;
    public FileAndTextTransferHandler(JTextArea textArea, SAShowDialogs showDialogs){
        this.textArea=textArea;
        this.showDialogs=showDialogs;
    }
    
    public boolean canImport(TransferSupport support){
        return(support.isDataFlavorSupported(DataFlavor.javaFileListFlavor));
    }
    
    public boolean importData(TransferSupport support){
        if(!canImport(support)) { return(false); }
        final File[] files;
        try{ files=((List<?>)support.getTransferable().getTransferData(DataFlavor.javaFileListFlavor)).toArray(new File[0]); }
        catch(Exception e){ return(false); }
        // File ordering compares path names, so c.png, a.png, b.png becomes a.png, b.png, c.png;
        // whether case counts depends on the platform.
        Arrays.sort(files);
        // loadFiles opens modal dialogs, so it runs once the drop has finished
        SwingUtilities.invokeLater(new Runnable(){
            public void run(){ showDialogs.loadFiles(files); }
        });
        return(true);
    }
    
    public int getSourceActions(JComponent c){
        return(COPY);
    }
    
    protected Transferable createTransferable(JComponent c){
        String text=textArea.getSelectedText();
        return(text==null ? null : new StringSelection(text));
    }
}
