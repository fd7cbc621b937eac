/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.codeInsight.lookup;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class LookupElement {
    @NotNull
    public abstract String getLookupString();

    /** The icon shown beside the item in the completion list. */
    @Nullable
    public abstract Icon getIcon();
}
