/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.formatting;

public final class Alignment {
    private Alignment() {
    }

    public static Alignment createAlignment() {
        return new Alignment();
    }
}
