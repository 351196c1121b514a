/*
 * Exercises filter2 end to end. The filter_3D results are checked against a closed form and
 * against invariants. Errors must reach the caller as MWException without spoiling the instance.
 * The command-line main must print results to standard output and errors to standard error.
 * runMain swaps System.out and System.err to capture what main writes, and every test ends with
 * filter2.disposeAllInstances(), whose effect the last test checks directly.
 */
package FILTER;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class filter2Test
{
    /**
     * A 2x2x2 field with x varying fastest, as the index decoding below assumes; the single 1 at
     * sample 4 is (x, y, z) = (0, 0, 1).
     */
    static final double[] IMPULSE = {0, 0, 0, 0, 1, 0, 0, 0};

    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    /**
     * The tests create filter2 instances without disposing them; this call ends their runtimes
     * before the next test starts.
     */
    @After
    public void disposeAll()
    {
        filter2.disposeAllInstances();
    }

    /**
     * Returns {stdout, stderr} as written by filter2.main; the finally restores the real streams
     * even if main throws, so later tests' output is not swallowed.
     */
    private static String[] runMain(String... args)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream(), err = new ByteArrayOutputStream();
        PrintStream oldOut = System.out, oldErr = System.err;
        System.setOut(new PrintStream(out, true));
        System.setErr(new PrintStream(err, true));
        try {
            filter2.main(args);
        } finally {
            System.setOut(oldOut);
            System.setErr(oldErr);
        }
        return new String[] {out.toString(), err.toString()};
    }

    @Test
    public void commandLinePrintsTheFilteredValues()
    {
        String out = runMain("[0 0 0 0 1 0 0 0]", "2", "2", "2", "1", "1", "1", "1")[0];
        assertTrue(out, out.contains("0.146280   0.088723   0.088723   0.053813   0.241175"));
    }

    @Test
    public void commandLineErrorIsPrintedAndItsRuntimeDisposed()
    {
        // A runtime left running by the failed command would show up as an extra child process of
        // this JVM when the count is taken again.
        long children = ProcessHandle.current().children().count();
        // Seven values cannot fill a 2x2x2 grid, so the M-code's reshape fails.
        String err = runMain("[0 0 0 0 1 0 0]", "2", "2", "2", "1", "1", "1", "1")[1];
        assertTrue(err, err.contains("MWException: reshape: can't reshape 1x7 array to 2x2x2"));
        assertEquals(children, ProcessHandle.current().children().count());
    }

    @Test
    public void javaCallFiltersAnImpulseAlongEachAxisWithItsSpacing() throws MWException
    {
        double[] d = {1, 2, 0.5}, y = (double[]) new filter2().filter_3D(
            1, IMPULSE, 2, 2, 2, d[0], d[1], d[2], 1)[0];
        // Two samples an axis: weight 1 at the sample itself, a = exp(-(D/W)^2/2) at the
        // other, renormalised by 1 + a. The impulse stands at (x, y, z) = (0, 0, 1).
        for (int n = 0; n < 8; n++) {
            int[] index = {n % 2, n / 2 % 2, n / 4}, impulse = {0, 0, 1};
            double expected = 1;
            for (int axis = 0; axis < 3; axis++) {
                double a = Math.exp(-d[axis] * d[axis] / 2);
                // For n = 5 the index is (1, 0, 1). x differs from the impulse and gives a/(1+a)
                // with a = exp(-1/2), y matches and gives 1/(1+exp(-2)), and z matches and gives
                // 1/(1+exp(-1/8)).
                expected *= (index[axis] == impulse[axis] ? 1 : a) / (1 + a);
            }
            assertEquals("sample " + n, expected, y[n], 1e-12);
        }
    }

    @Test
    public void constantFieldStaysConstant() throws MWException
    {
        double[] x = new double[4 * 3 * 5];
        Arrays.fill(x, 7);
        // A 4x3x5 grid gives 60 samples; the unequal spacings and W check that the renormalisation
        // keeps a constant field at 7 whatever the weights are.
        double[] y = (double[]) new filter2().filter_3D(1, x, 4, 3, 5, 0.5, 1, 2, 1.3)[0];
        assertEquals(x.length, y.length);
        for (double v : y) {
            assertEquals(7, v, 1e-12);
        }
    }

    @Test
    public void outputsLandInTheCallersLhs() throws MWException
    {
        filter2 f = new filter2();
        // lhs has one slot, so nargout is 1; both the array and the List overloads must write the
        // output into the caller's own containers.
        Object[] rhs = {IMPULSE, 2, 2, 2, 1, 1, 1, 1}, lhs = new Object[1];
        List<Object> list = new ArrayList<Object>(Arrays.asList(lhs));
        f.filter_3D(lhs, rhs);
        f.filter_3D(list, Arrays.asList(rhs));
        assertArrayEquals((double[]) f.filter_3D(1, rhs)[0], (double[]) lhs[0], 0);
        assertArrayEquals((double[]) lhs[0], (double[]) list.get(0), 0);
    }

    @Test
    public void errorReachesTheCallerAndTheInstanceGoesOn() throws MWException
    {
        filter2 f = new filter2();
        try {
            f.filter_3D(1, new double[7], 2, 2, 2, 1, 1, 1, 1);
            fail();
        } catch (MWException e) {
            assertEquals("reshape: can't reshape 1x7 array to 2x2x2 array", e.getMessage());
        }
        // The same instance must still answer after the failed call, so an M-code error must not
        // end its runtime.
        assertEquals(8, ((double[]) f.filter_3D(1, IMPULSE, 2, 2, 2, 1, 1, 1, 1)[0]).length);
    }

    @Test
    public void archiveFromAFolderOrFromTheJar() throws Exception
    {
        File dir = fFolder.newFolder();
        // Copies the archive out of the jar into a folder, so the folder-path constructor reads it
        // there; the filter_3D.m check then shows it was also extracted into that folder.
        Files.copy(filter2.class.getResourceAsStream("FILTER.ctf"), new File(dir, "FILTER.ctf").toPath());
        double[] expected = (double[]) new filter2(dir.getPath()).filter_3D(
            1, IMPULSE, 2, 2, 2, 1, 1, 1, 1)[0];
        assertTrue(new File(dir, "filter_3D.m").isFile());

        File extracted = fFolder.newFolder();
        // Gives only an extract location, so the archive still comes from the jar; the null source
        // checked below shows filter2 did not write a source back into the caller's options.
        MWComponentOptions options = new MWComponentOptions(
            new Object[] {new MWCtfExtractLocation(extracted.getPath())});
        assertArrayEquals(expected, (double[]) new filter2(options).filter_3D(
            1, IMPULSE, 2, 2, 2, 1, 1, 1, 1)[0], 0);
        assertTrue(new File(extracted, "filter_3D.m").isFile());
        assertNull(options.getCtfSource());
    }

    @Test
    public void disposeAllInstancesDisposesEveryLiveInstance() throws MWException
    {
        // Neither instance is disposed by hand, and both must refuse calls after
        // disposeAllInstances.
        filter2[] instances = {new filter2(), new filter2()};
        filter2.disposeAllInstances();
        for (filter2 f : instances) {
            try {
                f.filter_3D(1, IMPULSE, 2, 2, 2, 1, 1, 1, 1);
                fail();
            } catch (MWException e) {
                // disposed
            }
        }
    }
}
