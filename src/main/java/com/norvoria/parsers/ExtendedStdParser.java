package com.norvoria.parsers;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;

/**
 * Parses with stopAtNonOption set to false, so a token that is not a known option is handled by
 * the base parser rather than ending option parsing.
 */
public class ExtendedStdParser extends DefaultParser {

    // -- boolean: determine if unrecognized options should be ignored.
    private boolean ignoreUnrecognizedOption;

    public ExtendedStdParser(boolean ignoreUnrecognizedOption) {
        this.ignoreUnrecognizedOption = ignoreUnrecognizedOption;
    }

    @Override
    public CommandLine parse(Options options, String[] args) throws ParseException {
        // The third argument, false, keeps parsing options after the first non-option token
        // instead of passing the rest through as plain arguments.
        return super.parse(options, args, false);
    }



}
