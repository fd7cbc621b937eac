/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class CompletionContributor {
    private record Registration(CompletionType type, ElementPattern<? extends PsiElement> place,
                                CompletionProvider<CompletionParameters> provider) {
    }

    private final List<Registration> myRegistrations = new ArrayList<>();

    public final void extend(@NotNull CompletionType type, @NotNull ElementPattern<? extends PsiElement> place,
                             @NotNull CompletionProvider<CompletionParameters> provider) {
        myRegistrations.add(new Registration(type, place, provider));
    }

    /** Runs, in the order they were registered, every provider whose pattern accepts the position. */
    public void fillCompletionVariants(@NotNull CompletionParameters parameters, @NotNull CompletionResultSet result) {
        for (Registration registration : myRegistrations) {
            if (registration.type() == parameters.getCompletionType()
                    && registration.place().accepts(parameters.getPosition())) {
                registration.provider().addCompletions(parameters, new ProcessingContext(), result);
            }
        }
    }
}
