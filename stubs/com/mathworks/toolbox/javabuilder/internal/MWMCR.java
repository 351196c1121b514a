// Stand-in for the MATLAB Runtime's Java API: see README.
// Each runtime instance hands the component's M-code to its own GNU Octave process (octave-cli).
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** A runtime instance: the component's archive extracted to a folder, and an Octave process. */
public class MWMCR
{
    private static final String OUT = "@@OUT";
    private static final String ERR = "@@ERR ";
    private static final String END = "@@END";

    private final Process fProcess;
    private final Writer fInput;
    private final BufferedReader fOutput;
    private boolean fDisposed;

    private MWMCR(File folder) throws IOException
    {
        fProcess = new ProcessBuilder("octave-cli", "--quiet", "--norc", "--path", folder.getPath())
            .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        fInput = new OutputStreamWriter(fProcess.getOutputStream(), StandardCharsets.UTF_8);
        fOutput = new BufferedReader(
            new InputStreamReader(fProcess.getInputStream(), StandardCharsets.UTF_8));
    }

    /** Extracts the archive (for the cache: to tmpdir/id) and starts Octave on its folder. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> c, String name,
                                    String id, int[] version) throws MWException
    {
        MWCtfExtractLocation location = options.getExtractLocation();
        File folder = location == null || location.getPath() == null
            ? new File(System.getProperty("java.io.tmpdir"), id) : new File(location.getPath());
        try (ZipInputStream zip = new ZipInputStream(options.getCtfSource().open(name))) {
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                File file = new File(folder, entry.getName());
                if (!entry.isDirectory()) {
                    file.getParentFile().mkdirs();
                    Files.copy(zip, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
            return new MWMCR(folder);
        } catch (IOException e) {
            throw new MWException(e.toString());
        }
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /** Calls the function with nargout = lhs.size() and sets lhs element i to output i. */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature)
        throws MWException
    {
        StringBuilder command = new StringBuilder();
        StringBuilder show = new StringBuilder();
        for (int i = 0; i < lhs.size(); i++) {
            command.append(i == 0 ? "[" : ",").append("o").append(i);
            show.append(" printf('" + OUT + "%s\\n', sprintf(' %.17g', double(o" + i + ")));");
        }
        command.append(lhs.isEmpty() ? "" : "] = ");
        command.append(signature.name).append("(").append(arguments(rhs)).append(");").append(show);
        List<String> outputs = call(command.toString());
        for (int i = 0; i < lhs.size(); i++) {
            String[] text = outputs.get(i).trim().replace("Inf", "Infinity").split(" ");
            double[] values = new double[text[0].isEmpty() ? 0 : text.length];
            for (int k = 0; k < values.length; k++) {
                values[k] = Double.parseDouble(text[k]);
            }
            // Each output becomes a flat double[] in this stub, whatever its type or shape, unlike
            // the MATLAB Runtime, which returns MWArray objects such as MWNumericArray.
            lhs.set(i, values);
        }
    }

    /** Calls the function on the strings as typed at Octave's prompt, so its answer shows. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException
    {
        call(signature.name + "(" + arguments(Arrays.asList(args)) + ")");
    }

    public synchronized void dispose()
    {
        fDisposed = true;
        try {
            fInput.close(); // Octave exits at the end of its input
            fProcess.waitFor();
        } catch (IOException | InterruptedException e) {
            fProcess.destroyForcibly();
        }
    }

    private static String arguments(List<?> values) throws MWException
    {
        StringBuilder text = new StringBuilder();
        for (Object value : values) {
            text.append(text.length() == 0 ? "" : ", ");
            if (value instanceof String) {
                text.append("'").append(((String) value).replace("'", "''")).append("'");
            } else if (value instanceof Number) {
                text.append(number(((Number) value).doubleValue()));
            } else if (value instanceof double[]) {
                text.append("[");
                for (double d : (double[]) value) {
                    text.append(" ").append(number(d));
                }
                text.append("]");
            } else {
                // Only strings, numbers and double[] pass in this stub; the MATLAB Runtime also
                // converts other Java types, such as int or boolean arrays, as well as MWArray
                // arguments.
                throw new MWException("cannot pass " + value + " to M-code");
            }
        }
        return text.toString();
    }

    private static String number(double d)
    {
        return Double.toString(d).replace("Infinity", "Inf");
    }

    /** Runs one command: its display goes to System.out, an error raised in it is thrown. */
    private synchronized List<String> call(String command) throws MWException
    {
        if (fDisposed) {
            throw new MWException("this runtime instance has been disposed");
        }
        List<String> outputs = new ArrayList<String>();
        StringBuilder error = null;
        try {
            fInput.write("try; " + command + ", catch e; disp(['" + ERR + "' e.message]); end; disp('"
                         + END + "'); fflush(stdout);\n");
            fInput.flush();
            for (String line; !END.equals(line = fOutput.readLine()); ) {
                if (line == null) {
                    throw new MWException("octave-cli has ended");
                } else if (error != null) {
                    error.append("\n").append(line);
                } else if (line.startsWith(ERR)) {
                    error = new StringBuilder(line.substring(ERR.length()));
                } else if (line.startsWith(OUT)) {
                    outputs.add(line.substring(OUT.length()));
                } else {
                    System.out.println(line);
                }
            }
        } catch (IOException e) {
            throw new MWException("octave-cli: " + e);
        }
        if (error != null) {
            throw new MWException(error.toString());
        }
        return outputs;
    }
}
