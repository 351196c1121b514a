package FILTER;

import java.rmi.RemoteException;

/**
* Remote interface to invoke the filter_3D function in <code>filter_3D.m</code>.
*/
public interface filter2Remote extends com.mathworks.toolbox.javabuilder.pooling.Poolable 
{
   /** 
    * Invoke the remote FILTER.
    * @param nargout Number of outputs to return.
    * @param argsIn Input arguments.
    * @throws java.rmi.RemoteException if any exceptions thrown are RemoteExceptions or are the cause of RemoteExceptions.
    */
    public Object[] filter_3D(int nargout, Object... argsIn)
        throws RemoteException;

   /** Frees resources associated with the remote instance. */
    void dispose() throws RemoteException;
}
