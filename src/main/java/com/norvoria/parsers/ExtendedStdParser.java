/*
 * Parses command-line arguments with Apache Commons CLI. When the flag set at construction is
 * true, each unrecognized option token is dropped from the argument list and parsing is retried,
 * until it succeeds or fails for another reason.
 */
package com.norvoria.parsers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.UnrecognizedOptionException;

public class ExtendedStdParser extends DefaultParser {

    // -- boolean: determine if unrecognized options should be ignored.
    private boolean ignoreUnrecognizedOption;

    public ExtendedStdParser(boolean ignoreUnrecognizedOption) {
        this.ignoreUnrecognizedOption = ignoreUnrecognizedOption;
    }

    @Override
    public CommandLine parse(Options options, String[] args) throws ParseException {
        // A null argument array is treated as empty. The arguments are copied into an ArrayList
        // because the list from Arrays.asList is fixed-size and cannot have tokens removed.
        List<String> remaining = args == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(args));
        while (true) {
            try {
                return super.parse(options, remaining.toArray(new String[0]), false);
            } catch (UnrecognizedOptionException e) {
                // If no matching token is removed, the exception is rethrown. Otherwise each retry
                // has one token fewer, so the loop always ends.
                if (!ignoreUnrecognizedOption || !remaining.remove(e.getOption())) {
                    throw e;
                }
            }
        }
    }



}
