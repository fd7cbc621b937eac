/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;

import org.jetbrains.annotations.NotNull;

public class CompletionParameters {
    private final PsiElement myPosition;
    private final CompletionType myCompletionType;

    public CompletionParameters(@NotNull PsiElement position, @NotNull CompletionType completionType) {
        myPosition = position;
        myCompletionType = completionType;
    }

    /** The leaf at the caret, in a copy of the file with the dummy identifier inserted. */
    @NotNull
    public PsiElement getPosition() {
        return myPosition;
    }

    @NotNull
    public CompletionType getCompletionType() {
        return myCompletionType;
    }
}
