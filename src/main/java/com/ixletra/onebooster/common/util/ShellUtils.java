/*
 * Runs one command as a child process and collects its exit code, standard output and error output
 * into a CommandResult. The command string goes to Runtime.exec, which splits it on whitespace and
 * starts the program directly. No shell is involved, so pipes, quoting and redirection are not
 * handled.
 */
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

    public static CommandResult execCommand(String command) {
        // The exit code stays -1 when command is null or when anything fails before waitFor
        // returns, including an interrupt while waiting.
        int resultCode = -1;
        // Both builders stay null, and so do the result's texts, if command is null or exec throws
        // before the builders are created.
        StringBuilder output = null;
        StringBuilder errorOutput = null;

        if (command != null) {
            BufferedReader out = null;
            BufferedReader err = null;
            Process process = null;
            String line = null;
            try {
                process = Runtime.getRuntime().exec(command);
                out = new BufferedReader(new InputStreamReader(process.getInputStream()));
                err = new BufferedReader(new InputStreamReader(process.getErrorStream()));
                output = new StringBuilder();
                errorOutput = new StringBuilder();
                // Both streams are drained, the error text on its own thread, before waiting for
                // exit, so a command that writes more than a pipe buffer to either is not blocked.
                final BufferedReader errReader = err;
                final StringBuilder errText = errorOutput;
                Thread errDrain = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String errLine;
                        try {
                            while ((errLine = errReader.readLine()) != null) {
                                errText.append(errLine).append("\n");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
                errDrain.start();
                while ((line = out.readLine()) != null) {
                    output.append(line).append("\n");
                }
                // Joining before waitFor ensures errorOutput holds every error line when the
                // result is built.
                errDrain.join();
                resultCode = process.waitFor();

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
                    // destroy runs on every path once a process has started, ending it if an
                    // exception cut the wait short.
                    process.destroy();
                }
            }
        }

        // Each line was appended with \n, so trim removes the final newline along with any outer
        // whitespace.
        return new CommandResult(resultCode, output == null ? null : output.toString().trim(), errorOutput == null ? null : errorOutput.toString().trim());
    }
}
