/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.codeInsight.completion;

import com.intellij.util.ProcessingContext;

import org.jetbrains.annotations.NotNull;

public abstract class CompletionProvider<V extends CompletionParameters> {
    protected abstract void addCompletions(@NotNull V parameters, @NotNull ProcessingContext context,
                                           @NotNull CompletionResultSet result);
}
