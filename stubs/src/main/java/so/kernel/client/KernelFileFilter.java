// Stand-in for the host framework, written for this module's tests and start; not the real framework.
package so.kernel.client;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Lets a file chooser show folders and the files of one extension.
 */
public class KernelFileFilter extends FileFilter {
    private final String extension;
    private final String description;

    public KernelFileFilter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    @Override
    public boolean accept(File f) {
        return f.isDirectory() || f.getName().toLowerCase().endsWith("." + extension);
    }

    @Override
    public String getDescription() {
        return description;
    }
}
