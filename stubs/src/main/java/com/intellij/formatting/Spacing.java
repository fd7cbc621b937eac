/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.formatting;

/**
 * Only stores its values for toString; in the IntelliJ Platform the formatter applies them between
 * blocks.
 */
public final class Spacing {
    private final int myMinSpaces;
    private final int myMaxSpaces;
    private final int myMinLineFeeds;
    private final boolean myKeepLineBreaks;
    private final int myKeepBlankLines;

    private Spacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks, int keepBlankLines) {
        myMinSpaces = minSpaces;
        myMaxSpaces = maxSpaces;
        myMinLineFeeds = minLineFeeds;
        myKeepLineBreaks = keepLineBreaks;
        myKeepBlankLines = keepBlankLines;
    }

    public static Spacing createSpacing(int minSpaces, int maxSpaces, int minLineFeeds, boolean keepLineBreaks,
                                        int keepBlankLines) {
        return new Spacing(minSpaces, maxSpaces, minLineFeeds, keepLineBreaks, keepBlankLines);
    }

    @Override
    public String toString() {
        return "spaces " + myMinSpaces + ".." + myMaxSpaces + ", line feeds >= " + myMinLineFeeds
                + (myKeepLineBreaks ? ", keeps line breaks" : "") + ", blank lines kept " + myKeepBlankLines;
    }
}
