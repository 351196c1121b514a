package FILTER;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 Class to invoke the filter_3D function in <code>filter_3D.m</code>.
 */

public class filter2 extends com.mathworks.toolbox.javabuilder.internal.MWComponentInstance<filter2>
{   
    /**
     * Tracks all instances of this class so that they can be disposed 
     * together.
     */
    private static final java.util.Set<Disposable> sInstances = 
            new java.util.HashSet<Disposable>();

    /**
     * Maintains information used in calling the <code>filter_3D</code> function.
     */
    private static final MWFunctionSignature sFilter_3DSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "filter_3D",
                                /* max inputs = */ 8,
                                /* has varargin = */ false);
    /**
     * Shared initialization implementation - private
     * @throws com.mathworks.toolbox.javabuilder.MWException
     */
    private filter2 (final MWMCR mcr) 
        throws com.mathworks.toolbox.javabuilder.MWException
    {
        super(mcr);
        // add this to sInstances
        synchronized(filter2.class) {
            // Registration happens only after super(mcr) succeeds, so a failed runtime setup never
            // leaves a half-built instance in the shared set.
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the <code>filter2</code> class.
     * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred 
     * during the function call.
     */
    public filter2() throws com.mathworks.toolbox.javabuilder.MWException
    {
        this(FILTERMCRFactory.newInstance());
    }
    
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        // The same path serves both as the directory holding the archive and as the extraction
        // location.
        return new MWComponentOptions(
                                         new Object[] {
                                         new MWCtfExtractLocation(
                                             path),
                                         new MWCtfDirectorySource(
                                             path)});
    }
    
    /**
     * @param path Path to the CTF archive. Use this constructor when you want to 
     * deploy your CTF archive in some location accessible by the JVM; the same 
     * path is also used as the extraction location.
     * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred 
     * during the function call.
     */
    public filter2(String path) throws com.mathworks.toolbox.javabuilder.MWException
    {
        this(FILTERMCRFactory.newInstance(getPathToComponentOptions(path)));
    }
    
    
    /**
     * Constructs a new instance of the <code>filter2</code> class. Use this 
     * constructor to specify the options required to instantiate this component.  
     * The options will be specific to the instance of this component being created.  
     * @param options Options specific to this instance of this component
     * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred 
     * during the function call.
     */
    public filter2(MWComponentOptions options) throws com.mathworks.toolbox.javabuilder.MWException
     {
        this(FILTERMCRFactory.newInstance(options));
    }
    
    /** Frees native resources associated with this object */
    public void dispose()
    {
        try {
            super.dispose();
        } finally {
            // Removal runs in finally so the instance leaves the shared set even when the native
            // dispose throws, keeping disposeAllInstances from disposing it twice.
            synchronized(filter2.class) {
                sInstances.remove(this);
            }
        }
    }
  
    /**
     * Runs the <code>filter_3D</code> function through the MATLAB Runtime,
     * passing it the parameters given on the java command line.
     * @param args The command-line arguments passed to the MATLAB function.
     */
    public static void main(String args[]) {
        try {
            // This runtime is created directly rather than through a filter2 instance, so it is
            // never added to sInstances and must be disposed here.
            MWMCR mcr = FILTERMCRFactory.newInstance();
            try {
                mcr.runMain( sFilter_3DSignature, args);
            } finally {
                // Disposed whether or not runMain throws; an error is then printed below.
                mcr.dispose();
            }
        } catch(Throwable t) {
            t.printStackTrace();
        }
    }
    
    /**
     * Disposes of all instances of filter2 created in the current ClassLoader
     */
    public static void disposeAllInstances()
    {
        synchronized(filter2.class) {
            // Each dispose call below removes its instance from sInstances, so the loop
            // iterates over a copy of the set.
            for (Disposable d : new java.util.ArrayList<Disposable>(sInstances)) {
                d.dispose();
            }
            // Clearing after the loop leaves the set empty even if some elements were removed
            // during iteration.
            sInstances.clear();
        }
    }

	/**
     * Provides the interface for calling the <code>filter_3D</code> MATLAB function 
     * where the first argument, a List, contains the outputs 
     * returned from the MATLAB function and the second argument, also a List, 
     * contains the inputs to the MATLAB function.
     *
	 * @param lhs List in which to place output.
	 * @param rhs List containing input arguments.
     *
	 * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred during the function call.
	 */
 	public void filter_3D(java.util.List lhs, java.util.List rhs) throws com.mathworks.toolbox.javabuilder.MWException
     {
        fMCR.invoke(lhs, rhs, sFilter_3DSignature);
    }

	/**
     * Provides the interface for calling the <code>filter_3D</code> MATLAB function 
     * where the first argument, an array of Objects, contains the outputs 
     * returned from the MATLAB function and the second argument, also an array 
     * of Objects, contains the inputs to the MATLAB function.
     *
	 * @param lhs Array in which to place output.
	 * @param rhs Array containing input arguments.
     *
	 * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred during the function call.
	 */
 	public void filter_3D(Object[] lhs, Object[] rhs) throws com.mathworks.toolbox.javabuilder.MWException
     {
        // Arrays.asList wraps the arrays without copying, so outputs written by the runtime land
        // directly in the caller's lhs array.
        fMCR.invoke(java.util.Arrays.asList(lhs), 
                    java.util.Arrays.asList(rhs), 
                    sFilter_3DSignature);
    }

	
    /**
     * Provides the standard interface for calling the <code>filter_3D</code> 
     * MATLAB function with up to 1 return argument 
     * 
     * @param nargout Number of outputs to return.
     * @param rhs The inputs to the MATLAB function.
     *
     * @return Array of length nargout containing the function outputs.
	 * @throws com.mathworks.toolbox.javabuilder.MWException An error has occurred during the function call.
	 */
	public Object[] filter_3D(int nargout, Object... rhs)
        				throws com.mathworks.toolbox.javabuilder.MWException
    {
        // The outputs array is sized by nargout before the call; a negative nargout makes this
        // allocation throw before the runtime is reached, and zero yields an empty result.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(java.util.Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sFilter_3DSignature), 
                    sFilter_3DSignature);
        // The same array that backed the list passed to invoke is returned, so it holds whatever
        // outputs the runtime stored.
        return lhs;
    }

}
