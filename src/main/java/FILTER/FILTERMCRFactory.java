package FILTER;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * This class is used to initialize the MATLAB Runtime Component. 
 * <p>
 * To use the MATLAB Runtime Component in an application, the compiled application needs to 
 * include the <b>CTF archive</b> which is automatically embedded within the jar file of the 
 * application and is loaded to create an instance of the MATLAB environment by using the class "MWMCR". 
 * <p> 
 */

public class FILTERMCRFactory
{   
    private static final String sComponentId = "FILTER_37761D808BBE59D02E843AF18B6D78B9";
    private static final String sComponentName = "FILTER";

    
    /**
     * Private constructor for FILTERMCRFactory class.
     */
    private FILTERMCRFactory() {
        // Prevent instantiation of this class
    }

 
    // Default component options to be used if component options are not supplied.
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            new Object[] {
                MWCtfExtractLocation.EXTRACT_TO_CACHE,
                new MWCtfClassLoaderSource(FILTERMCRFactory.class)
                         });


    
    /**
     * Returns a new instance of the MCR for this component.
     * <p>
     * It can be used to build and initialize a MATLAB Runtime Component instance.
     *
     * @param options a {@link MWComponentOptions} object.
     * @return         a {@link MWMCR} object.
     * @see MWComponentOptions
     */
    public static MWMCR newInstance(MWComponentOptions options) 
        throws MWException
    {
        // A caller-supplied options object that names no CTF source is copied before the default
        // class-loader source is filled in, so the caller's object and the shared defaults are
        // left unchanged.
        if (null == options.getCtfSource()) {
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        // The int array is passed to the runtime together with the component name and id; the two
        // strings are fixed for this component and should change only together with the archive
        // they belong to.
        return MWMCR.newInstance(
            options, FILTERMCRFactory.class, sComponentName, 
            sComponentId,
            new int[]{9,4,0});
    }
    
    /**
     * Returns a new instance of the MCR for this component.
     * <p>
     * It can be used to build and initialize a MATLAB Runtime Component instance
     * with default options.
     *
     * @return         a {@link MWMCR} object.
     * @see MWComponentOptions
     */
    public static MWMCR newInstance() throws MWException {
        // Every call builds a fresh runtime instance from the same shared default options, which
        // extract the archive to the cache and load it through this class's loader.
        return newInstance(sDefaultComponentOptions);
    }
}
