/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** Collects the items whose lookup string starts with the prefix typed before the caret. */
public class CompletionResultSet {
    private final String myPrefix;
    private final List<LookupElement> myElements = new ArrayList<>();

    public CompletionResultSet(@NotNull String prefix) {
        myPrefix = prefix;
    }

    public void addElement(@NotNull LookupElement element) {
        if (element.getLookupString().startsWith(myPrefix)) {
            myElements.add(element);
        }
    }

    public void addAllElements(@NotNull Iterable<? extends LookupElement> elements) {
        for (LookupElement element : elements) {
            addElement(element);
        }
    }

    @NotNull
    public List<LookupElement> getElements() {
        return myElements;
    }
}
