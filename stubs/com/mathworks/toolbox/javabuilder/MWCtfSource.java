// Stand-in for the MATLAB Runtime's Java API: see README.
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's archive, <code>&lt;component name&gt;.ctf</code>, is read from. */
public interface MWCtfSource
{
    InputStream open(String componentName) throws IOException;
}
