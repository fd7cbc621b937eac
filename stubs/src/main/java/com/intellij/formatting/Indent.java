/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.formatting;

public final class Indent {
    private static final Indent NORMAL = new Indent("NORMAL");
    private static final Indent NONE = new Indent("NONE");

    private final String myType;

    private Indent(String type) {
        myType = type;
    }

    public static Indent getNormalIndent() {
        return NORMAL;
    }

    public static Indent getNoneIndent() {
        return NONE;
    }

    @Override
    public String toString() {
        return myType;
    }
}
