// Stand-in for the MATLAB Runtime's Java API: see README.
package com.mathworks.toolbox.javabuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/** The archive is the file <code>&lt;component name&gt;.ctf</code> in a folder. */
public class MWCtfDirectorySource implements MWCtfSource
{
    private final String fPath;

    public MWCtfDirectorySource(String path)
    {
        fPath = path;
    }

    public InputStream open(String componentName) throws IOException
    {
        return new FileInputStream(new File(fPath, componentName + ".ctf"));
    }
}
