// Stand-in for the MATLAB Runtime's Java API: see README.
package com.mathworks.toolbox.javabuilder;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/** The archive is the resource <code>&lt;component name&gt;.ctf</code> beside a class. */
public class MWCtfClassLoaderSource implements MWCtfSource
{
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> c)
    {
        fClass = c;
    }

    public InputStream open(String componentName) throws IOException
    {
        InputStream in = fClass.getResourceAsStream(componentName + ".ctf");
        if (in == null) {
            throw new FileNotFoundException(componentName + ".ctf beside " + fClass.getName());
        }
        return in;
    }
}
