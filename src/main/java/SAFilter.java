/*
 * Limits a file chooser to folders and to files whose lowercased name ends in .jpg, .jpeg, .png or
 * .gif.
 */
import java.io.File;

import javax.swing.filechooser.FileFilter;

//Shows folders and the JPEG, GIF and PNG images that loadFiles takes
class SAFilter extends FileFilter {
    public boolean accept(File f){
        String name=f.getName().toLowerCase();
        return(f.isDirectory() || name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".gif"));
    }
    public String getDescription(){
        return("JPEG, GIF, or PNG Images");
    }
}
