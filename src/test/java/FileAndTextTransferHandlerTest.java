/*
 * Drives the transfer handler through TransferHandler's public entry points. It uses a text area
 * and an SAShowDialogs subclass whose loadFiles only records the array it gets in loaded. One test
 * drops an unsorted file list and expects the sorted array. Another offers a plain string and
 * expects refusal, with nothing loaded and the text unchanged. The third copies a selection to a
 * private clipboard.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.TransferHandler;

import org.junit.Test;

public class FileAndTextTransferHandlerTest {
    private File[] loaded;
    private JTextArea area=new JTextArea("Welcome to SpinApp 7");
    private TransferHandler handler=new FileAndTextTransferHandler(area, new SAShowDialogs(){
        public void loadFiles(File[] loadfiles){ loaded=loadfiles; }
    });
    
    @Test public void droppedFilesReachLoadFilesSorted() throws Exception{
        final List<File> files=Arrays.asList(new File("c.png"), new File("a.png"), new File("b.png"));
        Transferable dropped=new Transferable(){
            public DataFlavor[] getTransferDataFlavors(){ return(new DataFlavor[]{DataFlavor.javaFileListFlavor}); }
            public boolean isDataFlavorSupported(DataFlavor flavor){ return(DataFlavor.javaFileListFlavor.equals(flavor)); }
            public Object getTransferData(DataFlavor flavor){ return(files); }
        };
        assertTrue(handler.importData(new TransferHandler.TransferSupport(area, dropped)));
        // importData passes the files on through invokeLater, so waiting for an empty task queued
        // after it makes sure loadFiles has run before loaded is checked.
        SwingUtilities.invokeAndWait(new Runnable(){ public void run(){} });
        assertArrayEquals(new File[]{new File("a.png"), new File("b.png"), new File("c.png")}, loaded);
    }
    
    @Test public void otherDataIsRefused(){
        assertFalse(handler.importData(new TransferHandler.TransferSupport(area, new StringSelection("a.png"))));
        assertEquals(null, loaded);
        assertEquals("Welcome to SpinApp 7", area.getText());
    }
    
    @Test public void selectedTextIsCopiedAsString() throws Exception{
        // Characters 11 up to 18 of the welcome text are exactly SpinApp.
        area.select(11, 18);
        Clipboard clipboard=new Clipboard("test");
        // exportToClipboard gets its data from createTransferable, so this reads the selection
        // rather than the whole text.
        handler.exportToClipboard(area, clipboard, TransferHandler.COPY);
        assertEquals("SpinApp", clipboard.getData(DataFlavor.stringFlavor));
    }
}
