/*
 * Checks SAFilter against real temporary files. Image names pass whatever the case of their
 * extension, other names fail, and a folder passes despite its dotted name.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SAFilterTest {
    @Rule public TemporaryFolder folder=new TemporaryFolder();
    
    @Test public void takesFoldersAndImagesByExtensionInAnyCase() throws Exception{
        SAFilter filter=new SAFilter();
        for(String name : new String[]{"a.jpg", "b.JPEG", "Frame.01.Png", "d.gif"}){
            assertTrue(name, filter.accept(folder.newFile(name)));
        }
        // png has no dot and b.png.txt ends in .txt, so neither matches an image suffix.
        for(String name : new String[]{"a.txt", "png", "b.png.txt", "c.bmp"}){
            assertFalse(name, filter.accept(folder.newFile(name)));
        }
        assertTrue(filter.accept(folder.newFolder("pics.d")));
    }
}
