package com.ixletra.onebooster.common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ShellUtils {
    public static class CommandResult {

        public int resultCode;
        public String output;
        public String errorOutput;

        public CommandResult(int resultCode, String output, String errorOutput) {
            this.resultCode = resultCode;
            this.output = output;
            this.errorOutput = errorOutput;
        }
    }

    /**
     * A null command gives result code -1 with null output and error text.
     */
    public static CommandResult execCommand(String command) {
        int resultCode = -1;
        StringBuilder output = null;
        StringBuilder errorOutput = null;

        if (command != null) {
            BufferedReader out = null;
            BufferedReader err = null;
            Process process = null;
            String line = null;
            try {
                process = Runtime.getRuntime().exec(command);
                // Waits for exit before reading either stream, so a command that writes more than
                // the pipe buffer can block forever here.
                resultCode = process.waitFor();
                out = new BufferedReader(new InputStreamReader(process.getInputStream()));
                err = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                output = new StringBuilder();
                errorOutput = new StringBuilder();
                while ((line = out.readLine()) != null) {
                    output.append(line).append("\n");
                }
                while ((line = err.readLine()) != null) {
                    errorOutput.append(line).append("\n");
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (out != null) {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (err != null) {
                    try {
                        err.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (process != null) {
                    process.destroy();
                }
            }
        }

        // Output is trimmed, so a trailing newline is dropped; after an exception fields keep
        // whatever was set, e.g. code -1 and null text.
        return new CommandResult(resultCode, output == null ? null : output.toString().trim(), errorOutput == null ? null : errorOutput.toString().trim());
    }
}
