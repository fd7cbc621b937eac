/* Stand-in for the IntelliJ Platform API, which no registry here serves: called members only. */
package com.intellij.navigation;

import javax.swing.Icon;

import org.jetbrains.annotations.Nullable;

/** How an item is shown in a list or tree; kotlin-compiler's copy lacks getPresentableText. */
public interface ItemPresentation {
    @Nullable
    String getPresentableText();

    @Nullable
    default String getLocationString() {
        return null;
    }

    @Nullable
    Icon getIcon(boolean unused);
}
