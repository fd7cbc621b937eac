/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.lang.cacheBuilder;

import com.intellij.util.Processor;

import org.jetbrains.annotations.NotNull;

public interface WordsScanner {
    /** Reports each word of the text; stops when the processor returns false. */
    void processWords(@NotNull CharSequence fileText, @NotNull Processor<? super WordOccurrence> processor);
}
