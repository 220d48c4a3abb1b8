/*
 * Prints console messages to standard output, each with a fixed prefix that marks its kind, and a
 * longer explanation for an invalid filter regular expression. It also holds return-code constants
 * whose values match those in StdCodes.
 */
package com.norvoria.std;

import java.util.regex.PatternSyntaxException;

public class StandardMessages {
    
    public static int REGEX_ERROR = 777;
    public static int RETURNCODEHELP = 0;
    public static int RETURNCODEPARAMERROR = 1000;
    public static int RETURNCODECREDERROR = 999;

    /**
     * Prints the pattern's error description, then the exception's full text indented by two tabs.
     * Two hint lines follow, explaining that '*' and '+' need a preceding element.
     */
    public static void showRegexErrorMsg(PatternSyntaxException e) {
        System.out.println(new StringBuilder(" -- Internal Error. The Regular Expression Used for one of the Filters is invalid - See Error Below: ").append(e.getDescription()).toString());
        System.out.println(new StringBuilder("\t\t").append(e.toString()).toString());
        System.out
                .println(" %% HINT: '*' and '+' are NOT valid Regular Expressions on their own. '*' marks '0 or more' and '+' marks '1 or more', but you need to specify a preceeding character or string");
        System.out.println(" %% HINT: Ex: invalid expressions: '*ABC*', '*.123', '+DEF'. Valid expressions: '.*ABC.*', '.*.123', '.+DEF' ");
    }


    /**
     * Plain messages get only a single leading space, with no tab and no label, unlike the other
     * show methods.
     */
    public static void show(String msg) {
        System.out.println(new StringBuilder(" ").append(msg).toString());
    }

    public static void showError(String msg) {
        String s = new StringBuilder("\t -- Error: ").append(msg).toString();
        System.out.println(s);
    }
    
    public static void showWarning(String msg) {
        String s = new StringBuilder("\t %% Warning: ").append(msg).toString();
        System.out.println(s);
    }

    public static void showInfo(String msg) {
        String s = new StringBuilder("\t %% Info: ").append(msg).toString();
        System.out.println(s);
    }


    public static void showDebug(String msg) {
        String s = new StringBuilder("\t %% DEBUG: ").append(msg).toString();
        System.out.println(s);
    }

    /**
     * Success lines carry a "++" marker instead of a word label, so they stand out from the "%%"
     * and "--" lines.
     */
    public static void showSuccess(String msg) {
        String s = new StringBuilder("\t ++ ").append(msg).toString();
        System.out.println(s);
    }



}
