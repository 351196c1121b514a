/*
 * Checks that filter2, reached over Java RMI through the filter2Remote interface, gives the same
 * result as a direct call, and that a remote dispose ends the local instance's runtime. A dynamic
 * proxy forwards each remote method to the public filter2 method with the same name and parameter
 * types on one local instance. That proxy stays exported only for the length of the test.
 */
package FILTER;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWException;
import java.lang.reflect.Proxy;
import java.rmi.server.UnicastRemoteObject;
import org.junit.Test;

public class filter2RemoteTest
{
    @Test
    public void remoteCallAndDisposeReachTheInstance() throws Exception
    {
        // Makes the exported stub point at the loopback address, so the remote call needs no
        // outside host name.
        System.setProperty("java.rmi.server.hostname", "localhost");
        final filter2 local = new filter2();
        // The server's part: a proxy that hands each call to the instance.
        filter2Remote server = (filter2Remote) Proxy.newProxyInstance(
            filter2Remote.class.getClassLoader(), new Class<?>[] {filter2Remote.class},
            (proxy, method, args) -> filter2.class.getMethod(
                method.getName(), method.getParameterTypes()).invoke(local, args));
        // Port 0 lets RMI pick a free port; the returned stub is what a remote client would hold.
        filter2Remote stub = (filter2Remote) UnicastRemoteObject.exportObject(server, 0);
        try {
            Object[] rhs = {filter2Test.IMPULSE, 2, 2, 2, 1, 1, 1, 1};
            assertArrayEquals((double[]) local.filter_3D(1, rhs)[0],
                              (double[]) stub.filter_3D(1, rhs)[0], 0);
            // The proxy forwards dispose to the local instance, so the direct call that follows
            // must fail.
            stub.dispose();
            try {
                local.filter_3D(1, rhs);
                fail();
            } catch (MWException e) {
                // the runtime has ended
            }
        } finally {
            // A forced unexport frees the export even if a call is still running, so later tests
            // start without it.
            UnicastRemoteObject.unexportObject(server, true);
        }
    }
}
