/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.patterns;

import org.jetbrains.annotations.NotNull;

public class PlatformPatterns {
    /** A pattern that accepts every PSI element. */
    @NotNull
    public static PsiElementPattern psiElement() {
        return new PsiElementPattern(element -> true);
    }
}
