/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/** A lookup element with a priority; higher priorities are listed first. */
public final class PrioritizedLookupElement<T extends LookupElement> extends LookupElement {
    private final T myDelegate;
    private final double myPriority;

    private PrioritizedLookupElement(T delegate, double priority) {
        myDelegate = delegate;
        myPriority = priority;
    }

    @NotNull
    public static LookupElement withPriority(@NotNull LookupElement element, double priority) {
        return new PrioritizedLookupElement<>(element, priority);
    }

    public double getPriority() {
        return myPriority;
    }

    @NotNull
    @Override
    public String getLookupString() {
        return myDelegate.getLookupString();
    }

    @Override
    public Icon getIcon() {
        return myDelegate.getIcon();
    }
}
