// Stand-in for the MATLAB Runtime's Java API: see README.
package com.mathworks.toolbox.javabuilder;

public class MWCtfExtractLocation
{
    /** A folder for the component under the system's temporary folder. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path)
    {
        fPath = path;
    }

    public String getPath()
    {
        return fPath;
    }
}
